/*
 * Binding class for SettingFragment. The constructor looks up the top bar and five clickable views
 * in the inflated layout, writes the two fields into the fragment and routes every click to
 * viewClick. It keeps each clicked view only so unbind can detach its listener. It must be built
 * after the layout exists, and unbind is meant to run once when the view goes away, since it
 * leaves the held views null.
 */
package temprature.hldmnz.outdoor.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import temprature.hldmnz.outdoor.R;

public class SettingFragment_ViewBinding implements Unbinder {
    /**
     * Held only so unbind can clear the listener; the fragment keeps its own reference in
     * qib_user_notice.
     */
    private View viewUserNotice;

    private View viewFeedback;

    private View viewPolicy;

    private View viewPrivacy;

    private View viewAbout;

    public SettingFragment_ViewBinding(final SettingFragment target, View source) {
        View view;
        // findRequiredView throws with the quoted field name when the id is missing from the
        // layout. A layout change that drops a view therefore shows up at binding time, not as a
        // later null.
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
        view = Utils.findRequiredView(source, R.id.qib_user_notice, "field 'qib_user_notice' and method 'viewClick'");
        target.qib_user_notice = Utils.castView(view, R.id.qib_user_notice, "field 'qib_user_notice'", ImageView.class);
        this.viewUserNotice = view;
        // DebouncingOnClickListener ignores further clicks until the main thread runs the
        // re-enable it posts after the first one. A quick double tap therefore toggles the
        // preference only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.viewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.feedback, "method 'viewClick'");
        viewFeedback = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.viewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.policy, "method 'viewClick'");
        viewPolicy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.viewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layoutPrivacy, "method 'viewClick'");
        viewPrivacy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.viewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layoutAbout, "method 'viewClick'");
        viewAbout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.viewClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Clearing each listener drops the anonymous class that captures the fragment, so these
        // views no longer hold the fragment.
        viewUserNotice.setOnClickListener(null);
        viewUserNotice = null;
        viewFeedback.setOnClickListener(null);
        viewFeedback = null;
        viewPolicy.setOnClickListener(null);
        viewPolicy = null;
        viewPrivacy.setOnClickListener(null);
        viewPrivacy = null;
        viewAbout.setOnClickListener(null);
        viewAbout = null;
    }
}
