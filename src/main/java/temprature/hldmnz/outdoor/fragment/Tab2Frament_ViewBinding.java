/*
 * Binding class for Tab2Frament. The constructor sets the five display fields from the inflated
 * layout and sends clicks on the change and setting buttons to onClick, which receives the clicked
 * view and uses its id to choose the action. It keeps the two buttons only so unbind can remove
 * their listeners.
 */
package temprature.hldmnz.outdoor.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import temprature.hldmnz.outdoor.R;

public class Tab2Frament_ViewBinding implements Unbinder {
    private View viewChange;

    private View viewSetting;

    public Tab2Frament_ViewBinding(final Tab2Frament target, View source) {
        View view;
        // Each lookup throws with the quoted field name if the id is absent or the view has
        // another type. The five fields are therefore non-null once the constructor returns.
        target.tv_temprature = Utils.findRequiredViewAsType(source, R.id.tv_temprature, "field 'tv_temprature'", TextView.class);
        target.iv_weahter = Utils.findRequiredViewAsType(source, R.id.iv_weahter, "field 'iv_weahter'", ImageView.class);
        target.tv_city = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tv_city'", TextView.class);
        target.tv_air = Utils.findRequiredViewAsType(source, R.id.tv_air, "field 'tv_air'", TextView.class);
        target.tv_derection = Utils.findRequiredViewAsType(source, R.id.tv_derection, "field 'tv_derection'", TextView.class);
        view = Utils.findRequiredView(source, R.id.qib_change, "method 'onClick'");
        viewChange = view;
        // Both buttons share onClick, and the debouncing listener lets only the first of several
        // rapid taps through.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.qib_setting, "method 'onClick'");
        viewSetting = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Unbind clears both listeners and leaves the fields null, so it is meant to run once.
        viewChange.setOnClickListener(null);
        viewChange = null;
        viewSetting.setOnClickListener(null);
        viewSetting = null;
    }
}
