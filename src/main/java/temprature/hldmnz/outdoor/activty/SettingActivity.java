/*
 * Shows SettingFragment in its container.
 */
package temprature.hldmnz.outdoor.activty;

import temprature.hldmnz.outdoor.R;
import temprature.hldmnz.outdoor.base.BaseActivity;
import temprature.hldmnz.outdoor.fragment.SettingFragment;

/**
 * Holds SettingFragment.
 */
public class SettingActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initView() {
        // A recreated activity already has the fragment restored in the container, so checking
        // first avoids adding a second copy.
        if (getSupportFragmentManager().findFragmentById(R.id.container) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.container, new SettingFragment()).commit();
        }
    }
}
