/*
 * Settings page fragment. initData sets the top bar title and shows the
 * personalized-recommendation toggle icon in the state stored by AdPrefs. viewClick, wired by the
 * binding class, either flips that stored state or opens the feedback, policy, privacy or about
 * screens. AdPrefs holds the only state that outlives the fragment, and the icon just mirrors it,
 * so each place that changes one also changes the other.
 */
package temprature.hldmnz.outdoor.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import temprature.hldmnz.outdoor.R;
import temprature.hldmnz.outdoor.activty.AboutActivity;
import temprature.hldmnz.outdoor.activty.FeedbackActivity;
import temprature.hldmnz.outdoor.activty.PrivacyActivity;
import temprature.hldmnz.outdoor.ad.AdPrefs;
import temprature.hldmnz.outdoor.base.BaseFragment;

public class SettingFragment extends BaseFragment {

    @BindView(R.id.qib_user_notice)
    ImageView qib_user_notice;

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_setting_ui;
    }

    @Override
    protected void initData() {
        topBar.setTitle("我的");

        // The icon comes from the saved preference rather than a fixed default, so reopening the
        // page shows the current choice.
        if (AdPrefs.isPersonalizedOpen()) {
            qib_user_notice.setImageResource(R.mipmap.icon_set_notice_open);
        } else {
            qib_user_notice.setImageResource(R.mipmap.icon_set_notice_close);
        }
        // The toggle is visible only when the channel string resource equals this one value. In
        // every other build it is GONE, so its click case cannot be reached there.
        if ("vivo".equals(getString(R.string.channel))) {
            qib_user_notice.setVisibility(View.VISIBLE);
        } else {
            qib_user_notice.setVisibility(View.GONE);
        }
    }

    @OnClick
    public void viewClick(View view) {
        Intent intent;

        switch (view.getId()) {
            case R.id.qib_user_notice:
                // This reads the saved state again instead of trusting the icon, so the toggle
                // stays right even if another screen changed it. Icon and preference are flipped
                // together before the toast confirms the new state.
                if (AdPrefs.isPersonalizedOpen()) {
                    qib_user_notice.setImageResource(R.mipmap.icon_set_notice_close);
                    AdPrefs.setPersonalizedOpen(false);
                    Toast.makeText(getActivity(), "个性化推荐已关闭", Toast.LENGTH_SHORT).show();
                } else {
                    qib_user_notice.setImageResource(R.mipmap.icon_set_notice_open);
                    AdPrefs.setPersonalizedOpen(true);
                    Toast.makeText(getActivity(), "个性化推荐已开启", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.feedback:
                intent = new Intent(getActivity(), FeedbackActivity.class);
                startActivity(intent);
                break;
            case R.id.policy:
                // Both rows open PrivacyActivity. This one passes 1 and the privacy row below
                // passes 0, and PrivacyActivity alone decides what each value shows.
                PrivacyActivity.start(getContext(), 1);
                break;
            case R.id.layoutPrivacy:
                PrivacyActivity.start(getContext(), 0);
                break;
            case R.id.layoutAbout:
                intent = new Intent(getActivity(), AboutActivity.class);
                startActivity(intent);
                break;
        }
    }
}
