/*
 * Assigns PrivacyActivity's WebView and top bar by id, each through ButterKnife's required-view
 * lookup, which fails at bind time if a view is missing or of another type; unbind does nothing.
 */
package temprature.hldmnz.outdoor.activty;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import temprature.hldmnz.outdoor.R;

public class PrivacyActivity_ViewBinding implements Unbinder {
  public PrivacyActivity_ViewBinding(PrivacyActivity target, View source) {
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
  }

  public void unbind() {
  }
}
