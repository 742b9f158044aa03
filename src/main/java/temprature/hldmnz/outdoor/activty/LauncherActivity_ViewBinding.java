/*
 * Assigns LauncherActivity's splash container by id through ButterKnife's required-view lookup,
 * which fails if the view is missing or not a FrameLayout; unbind does nothing.
 */
package temprature.hldmnz.outdoor.activty;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import temprature.hldmnz.outdoor.R;

public class LauncherActivity_ViewBinding implements Unbinder {
  public LauncherActivity_ViewBinding(LauncherActivity target, View source) {
    target.mSplashContainer = Utils.findRequiredViewAsType(source, R.id.splash_container, "field 'mSplashContainer'", FrameLayout.class);
  }

  public void unbind() {
  }
}
