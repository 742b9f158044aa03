/*
 * Binding class for Tab3Frament. The constructor fills the three text fields and the KeduView from
 * the layout, and calls the no-argument onClick when the settings button is tapped. Each lookup
 * throws with the quoted field name if an id is missing or the view has the wrong type.
 */
package temprature.hldmnz.outdoor.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import temprature.hldmnz.outdoor.R;
import temprature.hldmnz.outdoor.view.KeduView;

public class Tab3Frament_ViewBinding implements Unbinder {
    private View viewSetting;

    public Tab3Frament_ViewBinding(final Tab3Frament target, View source) {
        View view;
        target.tv_location = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tv_location'", TextView.class);
        target.tv_humidity = Utils.findRequiredViewAsType(source, R.id.tv_humidity, "field 'tv_humidity'", TextView.class);
        target.tv_feellike = Utils.findRequiredViewAsType(source, R.id.tv_feellike, "field 'tv_feellike'", TextView.class);
        target.view_flag = Utils.findRequiredViewAsType(source, R.id.view_flag, "field 'view_flag'", KeduView.class);
        view = Utils.findRequiredView(source, R.id.qib_setting, "method 'onClick'");
        viewSetting = view;
        // Debounced: after one tap, further taps are ignored until the main thread runs the posted
        // re-enable, so SettingActivity is started once per burst.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind() {}
}
