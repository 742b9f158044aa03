/*
 * Binding class for Tab4Frament. The constructor fills the three text fields and the RecyclerView
 * from the layout, and calls the no-argument onClick when the settings button is tapped. It keeps
 * that button only so unbind can remove its listener.
 */
package temprature.hldmnz.outdoor.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import temprature.hldmnz.outdoor.R;

public class Tab4Frament_ViewBinding implements Unbinder {
    private View viewSetting;

    public Tab4Frament_ViewBinding(final Tab4Frament target, View source) {
        View view;
        // Each lookup throws with the quoted field name when the id is missing or the view has
        // another type, so the fields are set before the fragment uses them.
        target.tv_air = Utils.findRequiredViewAsType(source, R.id.tv_air, "field 'tv_air'", TextView.class);
        target.tv_air_des = Utils.findRequiredViewAsType(source, R.id.tv_air_des, "field 'tv_air_des'", TextView.class);
        target.tv_location = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tv_location'", TextView.class);
        target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.qib_setting, "method 'onClick'");
        viewSetting = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind() {
        // This leaves viewSetting null, so unbind runs once per binding.
        viewSetting.setOnClickListener(null);
        viewSetting = null;
    }
}
