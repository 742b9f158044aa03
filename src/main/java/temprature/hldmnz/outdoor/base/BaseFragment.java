/*
 * Template for fragments. onCreateView inflates the layout, binds its views and sets mContext to
 * the host activity. It then calls initData and setListener, in that order.
 */
package temprature.hldmnz.outdoor.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

/**
 * Inflates getLayoutId, binds its views, then calls initData and setListener.
 */
public abstract class BaseFragment extends Fragment {

    protected Context mContext;

    protected abstract int getLayoutId();

    protected void initData() {
    }

    protected void setListener() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // false because the fragment manager adds the returned view to the container itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        // Set before initData and setListener so both can use it.
        mContext = getActivity();
        initData();
        setListener();
        return view;
    }
}
