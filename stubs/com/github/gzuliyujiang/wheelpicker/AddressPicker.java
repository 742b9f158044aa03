package com.github.gzuliyujiang.wheelpicker;

import android.app.Activity;
import android.app.AlertDialog;

import java.util.Arrays;

import com.github.gzuliyujiang.wheelpicker.contract.OnAddressPickedListener;
import com.github.gzuliyujiang.wheelpicker.entity.CityEntity;
import com.github.gzuliyujiang.wheelpicker.entity.ProvinceEntity;

/**
 * Stand-in for the address picker library (not served here): a dialog in which the user picks a
 * province, then one of its cities, and the pick goes to the listener. It offers only the
 * province-and-city mode (1) that the app asks for, so the county is always null.
 */
public class AddressPicker {

    /** Each province's name, then its cities. */
    private static final String[][] PROVINCES = {
            {"北京", "北京"}, {"上海", "上海"}, {"天津", "天津"}, {"重庆", "重庆"},
            {"广东", "广州", "深圳", "珠海", "佛山", "东莞"},
            {"浙江", "杭州", "宁波", "温州"},
            {"江苏", "南京", "苏州", "无锡"},
            {"山东", "济南", "青岛", "烟台"},
            {"湖北", "武汉", "宜昌"},
            {"四川", "成都", "绵阳"},
    };

    private final Activity activity;

    private OnAddressPickedListener listener;

    public AddressPicker(Activity activity) {
        this.activity = activity;
    }

    /** Sets the mode; only mode 1, province and city, is offered. */
    public void setAddressMode(int mode) {
    }

    public void setOnAddressPickedListener(OnAddressPickedListener listener) {
        this.listener = listener;
    }

    /**
     * Shows plain dialogs over ten provinces here and ignores the mode set, unlike the library's
     * wheel picker, which follows the mode and reads a full address list.
     */
    public void show() {
        String[] names = new String[PROVINCES.length];
        for (int i = 0; i < names.length; i++) {
            names[i] = PROVINCES[i][0];
        }
        new AlertDialog.Builder(activity).setTitle("选择省份")
                .setItems(names, (dialog, which) -> showCities(PROVINCES[which])).show();
    }

    private void showCities(String[] province) {
        String[] cities = Arrays.copyOfRange(province, 1, province.length);
        new AlertDialog.Builder(activity).setTitle(province[0])
                .setItems(cities, (dialog, which) -> listener.onAddressPicked(new ProvinceEntity(province[0]), new CityEntity(cities[which]), null))
                .show();
    }
}
