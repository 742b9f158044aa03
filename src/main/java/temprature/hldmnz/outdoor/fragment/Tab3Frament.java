/*
 * Humidity tab. It looks up the code for the current city, requests current weather and shows the
 * city, the humidity, the feels-like value and a gauge set from the humidity number. city starts
 * at the default name; a RefreshCityEvent replaces it and reloads. The settings button opens
 * SettingActivity.
 */
package temprature.hldmnz.outdoor.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import temprature.hldmnz.outdoor.R;
import temprature.hldmnz.outdoor.activty.SettingActivity;
import temprature.hldmnz.outdoor.ad.AdFragment;
import temprature.hldmnz.outdoor.c.WeatherApi;
import temprature.hldmnz.outdoor.util.CityCodeUtils;
import temprature.hldmnz.outdoor.entity.RefreshCityEvent;
import temprature.hldmnz.outdoor.entity.XmWeatherModel;
import temprature.hldmnz.outdoor.view.KeduView;

public class Tab3Frament extends AdFragment {

    @BindView(R.id.view_flag)
    KeduView view_flag;

    @BindView(R.id.tv_location)
    TextView tv_location;

    @BindView(R.id.tv_humidity)
    TextView tv_humidity;

    @BindView(R.id.tv_feellike)
    TextView tv_feellike;
    /**
     * Default city until a RefreshCityEvent changes it; also the text shown in tv_location.
     */
    private String city = "北京";

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab3;
    }

    @Override
    protected void initData() {
        loadWeather();
    }

    @Override
    protected void setListener() {
    }

    /**
     * Bound to the settings button with no view argument, since that button is the only click
     * target here.
     */
    @OnClick
    public void onClick() {
        startActivity(new Intent(getContext(), SettingActivity.class));
    }

    private void loadWeather() {
        String id = CityCodeUtils.getCityCode(city);
        Log.d("TAG", "loadData: " + city);
        // A city with no code sends no request, and the old values stay on screen.
        if (TextUtils.isEmpty(id)) {
            return;
        }
        Retrofit retrofit =
            new Retrofit.Builder().baseUrl("https://weatherapi.market.xiaomi.com")
                .addConverterFactory(GsonConverterFactory.create()).build();
        WeatherApi weatherApi = retrofit.create(WeatherApi.class);
        Call<XmWeatherModel> call =
            weatherApi.getWeather("0", "0", "weathercn:" + id, "1", "YOUR_APP_KEY",
                "YOUR_SIGN", "false", "zh_cn");
        call.enqueue(new Callback<XmWeatherModel>() {
            @Override
            public void onResponse(Call<XmWeatherModel> call, Response<XmWeatherModel> response) {
                // Callbacks arrive on the main thread. A non-2xx code and a failed request show
                // the same toast, and an empty body is dropped in showWeather.
                if (response.isSuccessful()) {
                    XmWeatherModel body = response.body();
                    showWeather(body);
                } else {
                    Toast.makeText(mContext, "天气查询失败！", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<XmWeatherModel> call, Throwable t) {
                Toast.makeText(mContext, "天气查询失败！", Toast.LENGTH_LONG).show();
            }
        });
    }

    @SuppressLint("SetTextI18n")
    private void showWeather(XmWeatherModel response) {
        if (response == null) {
            return;
        }
        tv_location.setText(city);
        // Value and unit come as separate fields and are joined with no space, so "65" and "%"
        // give "65%".
        tv_humidity.setText(response.getCurrent().getHumidity().getValue() + response.getCurrent()
            .getHumidity()
            .getUnit());
        tv_feellike.setText(response.getCurrent().getFeelsLike().getValue() + response.getCurrent()
            .getFeelsLike()
            .getUnit());
        // The gauge takes an int, so the humidity text is parsed. "65" sets it to 65. A value like
        // "65.5" or an empty string throws NumberFormatException, which is printed and leaves the
        // gauge at its previous setting.
        String value = response.getCurrent().getHumidity().getValue();
        try {
            int i = Integer.parseInt(value);
            view_flag.setKedu(i);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refesh(RefreshCityEvent event) {
        // Runs on the main thread, so city is replaced before loadWeather reads it.
        city = event.getCity();
        loadWeather();
    }
}
