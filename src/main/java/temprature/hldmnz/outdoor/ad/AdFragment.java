/*
 * Base for tabs hosted by an AdBaseActivity. It registers with the default EventBus for the
 * fragment's whole life, not only while visible, so hidden tabs still receive events. It also runs
 * setListener after the host's ad and shows a short failure tip.
 */
package temprature.hldmnz.outdoor.ad;

import android.os.Bundle;
import android.view.View;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import org.greenrobot.eventbus.EventBus;

import temprature.hldmnz.outdoor.base.BaseFragment;

/**
 * A tab that receives events while it exists and can show its host's ad before an action.
 */
public abstract class AdFragment extends BaseFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus throws on register when the class has no @Subscribe method, so each subclass
        // must declare one.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Shows the host's ad, then calls setListener.
     */
    protected void showAd() {
        ((AdBaseActivity) requireActivity()).showAd(this::setListener);
    }

    protected void showErrorTip(View view, String tip) {
        QMUITipDialog dialog = new QMUITipDialog.Builder(getContext())
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_FAIL)
                .setTipWord(tip)
                .create();
        dialog.show();
        // The tip closes after 1500 ms; view only supplies the handler that runs the delayed
        // dismiss.
        view.postDelayed(dialog::dismiss, 1500);
    }
}
