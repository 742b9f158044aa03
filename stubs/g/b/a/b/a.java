package g.b.a.b;

import android.app.Activity;
import android.app.AlertDialog;

import java.util.Arrays;

import g.b.a.b.h.g_2;
import g.b.a.b.i.b;
import g.b.a.b.i.f_2;

/**
 * Stand-in for the address picker library (not served here): a dialog in which the user picks a
 * province, then one of its cities, and the pick goes to the listener. It offers only the
 * province-and-city mode (1) that the app asks for, so the county is always null.
 */
public class a {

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

    private g_2 listener;

    public a(Activity activity) {
        this.activity = activity;
    }

    /** Sets the mode; only mode 1, province and city, is offered. */
    public void C(int mode) {
    }

    public void F(g_2 listener) {
        this.listener = listener;
    }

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
                .setItems(cities, (dialog, which) -> listener.a(new f_2(province[0]), new b(cities[which]), null))
                .show();
    }
}
