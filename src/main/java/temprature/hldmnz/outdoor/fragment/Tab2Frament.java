/*
 * Weather summary tab. It turns the current city name into a city code, requests current weather
 * for it and fills the temperature, icon, city, air quality and wind views from the reply. city
 * starts at the default name and is replaced whenever a RefreshCityEvent arrives, which starts a
 * new request. Clicks on the change and setting buttons are stored in clickedView before showAd is
 * called. handleViewClick, posted from setListener, acts on whatever view is stored: it opens the
 * address picker, whose chosen city is broadcast as a RefreshCityEvent, or the settings screen.
 */
package temprature.hldmnz.outdoor.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.gzuliyujiang.wheelpicker.AddressPicker;
import com.github.gzuliyujiang.wheelpicker.contract.OnAddressPickedListener;
import com.github.gzuliyujiang.wheelpicker.entity.CityEntity;
import com.github.gzuliyujiang.wheelpicker.entity.CountyEntity;
import com.github.gzuliyujiang.wheelpicker.entity.ProvinceEntity;

import org.greenrobot.eventbus.EventBus;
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
import temprature.hldmnz.outdoor.util.WeatherIcons;
import temprature.hldmnz.outdoor.entity.RefreshCityEvent;
import temprature.hldmnz.outdoor.entity.XmWeatherModel;

public class Tab2Frament extends AdFragment {

    @BindView(R.id.tv_temprature)
    TextView tv_temprature;

    @BindView(R.id.iv_weahter)
    ImageView iv_weahter;

    @BindView(R.id.tv_city)
    TextView tv_city;

    @BindView(R.id.tv_air)
    TextView tv_air;

    @BindView(R.id.tv_derection)
    TextView tv_derection;

    /**
     * Name of the city currently shown. It is both the lookup key for the city code and the text
     * placed in tv_city.
     */
    private String city = "北京";

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab2;
    }

    @Override
    protected void initData() {
        loadWeather();
    }

    @Override
    protected void setListener() {
        // Posted to the view's message queue, so handleViewClick runs after the current setup
        // step. It returns at once while clickedView is still null.
        tv_air.post(() -> handleViewClick());
    }

    private View clickedView;

    @OnClick
    public void onClick(View view) {
        // The view is stored before showAd so the action for its id can be carried out afterwards.
        clickedView = view;
        showAd();
    }

    private void handleViewClick() {
        if (clickedView == null) return;
        switch (clickedView.getId()) {
            case R.id.qib_change:
                AddressPicker picker = new AddressPicker(requireActivity());
                // Address mode 1 is passed to the picker as is. The listener below reads only the
                // city level and ignores province and county.
                picker.setAddressMode(1);
                picker.setOnAddressPickedListener(new OnAddressPickedListener() {
                    @Override
                    public void onAddressPicked(ProvinceEntity province, CityEntity cityInfo, CountyEntity county) {
                        if (cityInfo == null) {
                            // The tip goes through tv_air.post, so it is shown from the main
                            // thread's queue after the picker callback has returned.
                            tv_air.post(() -> {
                                tipNoCity();
                            });
                            return;
                        }
                        // A non-empty value is handed on to every tab, which each reload for it. An
                        // empty value shows the same tip as a null city.
                        if (!TextUtils.isEmpty(cityInfo.getName())) {
                            EventBus.getDefault().post(new RefreshCityEvent(cityInfo.getName()));
                        } else {
                            tv_air.post(() -> {
                                tipEmptyCity();
                            });
                        }
                    }

                    private void tipNoCity() {
                        showErrorTip(tv_air, "暂不支持该地区天气查询");
                    }

                    private void tipEmptyCity() {
                        showErrorTip(tv_air, "暂不支持该地区天气查询");
                    }
                });
                picker.show();
                break;
            case R.id.qib_setting:
                startActivity(new Intent(getContext(), SettingActivity.class));
                break;
        }
    }

    private void loadWeather() {
        // A name with no code returns here with no request and no message, and the previous values
        // stay on screen.
        String id = CityCodeUtils.getCityCode(city);
        Log.d("TAG", "loadData: " + city);
        if (TextUtils.isEmpty(id)) {
            return;
        }
        // A new Retrofit client and API proxy are built on every load. The Gson converter turns
        // the reply into XmWeatherModel.
        Retrofit retrofit = new Retrofit.Builder().baseUrl("https://weatherapi.market.xiaomi.com")
            .addConverterFactory(GsonConverterFactory.create()).build();
        WeatherApi weatherApi = retrofit.create(WeatherApi.class);
        Call<XmWeatherModel> call =
            weatherApi.getWeather("0", "0", "weathercn:" + id, "1", "YOUR_APP_KEY",
                "YOUR_SIGN", "false", "zh_cn");
        // enqueue runs the request in the background and, on Android, delivers both callbacks on
        // the main thread, so the views can be set directly.
        call.enqueue(new Callback<XmWeatherModel>() {
            @Override
            public void onResponse(Call<XmWeatherModel> call, Response<XmWeatherModel> response) {
                // A 2xx reply can still carry no body, and showWeather returns on null. Non-2xx
                // codes and network or parse failures all show the same long toast.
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
        tv_temprature.setText(response.getCurrent().getTemperature().getValue() + "℃");
        tv_city.setText(city);
        // WeatherIcons maps the reported weather value to a drawable id.
        iv_weahter.setImageResource(WeatherIcons.getWeatherIcon(response.getCurrent().getWeather()));
        tv_air.setText(response.getAqi().getAqi());
        // Speed and direction are joined with a slash, and only the direction gets its unit. For
        // example, speed "3", direction "90" and unit "°" give "3/90°".
        tv_derection.setText(response.getCurrent().getWind().getSpeed().getValue() + "/" + response.getCurrent()
            .getWind()
            .getDirection()
            .getValue() + response.getCurrent().getWind().getDirection().getUnit());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reFresh(RefreshCityEvent event) {
        // Delivered on the main thread. The new name replaces city before loadWeather reads it for
        // both the code lookup and tv_city.
        city = event.getCity();
        loadWeather();
    }
}
