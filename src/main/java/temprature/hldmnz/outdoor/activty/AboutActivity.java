/*
 * Fills the about screen with the app's icon, label and version name, all read from the package
 * manager for the app's own package.
 */
package temprature.hldmnz.outdoor.activty;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.widget.ImageView;
import android.widget.TextView;

import temprature.hldmnz.outdoor.R;
import temprature.hldmnz.outdoor.base.BaseActivity;

/**
 * Icon, name and version of the app, read from its package.
 */
public class AboutActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected void initView() {
        PackageManager manager = getPackageManager();
        ApplicationInfo info = getApplicationInfo();
        ((ImageView) findViewById(R.id.iv_icon)).setImageDrawable(info.loadIcon(manager));
        ((TextView) findViewById(R.id.tv_name)).setText(info.loadLabel(manager));
        try {
            // Flag 0 asks for no extra package data; only versionName is used.
            String version = manager.getPackageInfo(getPackageName(), 0).versionName;
            ((TextView) findViewById(R.id.tv_version)).setText("版本 " + version);
        } catch (PackageManager.NameNotFoundException e) {
            // If the lookup throws, the version text is left as the layout has it.
            e.printStackTrace();
        }
    }
}
