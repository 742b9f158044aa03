package com.rxjava.rxlife;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;

/**
 * Stand-in for the lifecycle binding library's bound observable (not served here): the subscription
 * is disposed when its owner is destroyed.
 */
public class ObservableLife<T> {

    private final Observable<T> upstream;

    private final LifecycleOwner owner;

    ObservableLife(Observable<T> upstream, LifecycleOwner owner) {
        this.upstream = upstream;
        this.owner = owner;
    }

    /** Subscribes on the main thread, where the owner's lifecycle is watched. */
    public void subscribe(Observer<? super T> observer) {
        upstream.doOnSubscribe(disposable -> owner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) {
                disposable.dispose();
            }
        })).subscribe(observer);
    }
}
