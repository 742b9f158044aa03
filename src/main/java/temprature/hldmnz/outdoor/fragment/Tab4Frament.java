/*
 * Air-quality tab. initList sets up a three-column grid with its adapter and then loads weather
 * for the current city. The reply fills the city and AQI text, and six pollutant entries are built
 * off the main thread and handed back to the adapter on it. city starts at the default name; a
 * RefreshCityEvent replaces it and reloads. The adapter must exist before any reply arrives, which
 * holds because initList creates it before calling loadWeather.
 */
package temprature.hldmnz.outdoor.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.ArrayList;
import java.util.List;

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
import temprature.hldmnz.outdoor.b.AqiAdapter;
import temprature.hldmnz.outdoor.c.WeatherApi;
import temprature.hldmnz.outdoor.decoration.GridSpacingDecoration;
import temprature.hldmnz.outdoor.util.CityCodeUtils;
import temprature.hldmnz.outdoor.entity.RefreshCityEvent;
import temprature.hldmnz.outdoor.entity.Tab4Model;
import temprature.hldmnz.outdoor.entity.XmWeatherModel;

public class Tab4Frament extends AdFragment {

    @BindView(R.id.tv_air)
    TextView tv_air;

    @BindView(R.id.tv_air_des)
    TextView tv_air_des;

    @BindView(R.id.tv_location)
    TextView tv_location;

    @BindView(R.id.list)
    RecyclerView list;
    private String city = "北京";
    /**
     * Created in initList; setListData relies on it being set.
     */
    private AqiAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab4;
    }

    @Override
    protected void initData() {
        // Base class setup runs first, then the list is built. loadWeather is called at the end of
        // initList, so the adapter is in place before any reply.
        super.initData();
        initList();
    }

    private void initList() {
        adapter = new AqiAdapter();
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
        list.setLayoutManager(gridLayoutManager);
        // Three columns match the span count of the layout manager. The two dp values are
        // converted to pixels for the current screen density.
        list.addItemDecoration(new GridSpacingDecoration(3, QMUIDisplayHelper.dp2px(getContext(), 30), QMUIDisplayHelper.dp2px(getContext(), 37)));
        list.setAdapter(adapter);
        loadWeather();
    }

    @OnClick
    public void onClick() {
        startActivity(new Intent(getContext(), SettingActivity.class));
    }

    private void setListData(List<Tab4Model> list) {
        adapter.setList(list);
    }

    /**
     * Builds the six grid entries in a fixed order, PM2.5, PM10, So2, No2, Co, O3, which fill two
     * rows of three. It runs on the worker thread started in showWeather, so the adapter is
     * touched only through runOnUiThread. requireActivity throws IllegalStateException if the
     * fragment has been detached by then.
     */
    private void buildAqiItems(XmWeatherModel response) {
        List<Tab4Model> models = new ArrayList<>();
        Tab4Model model = new Tab4Model("PM2.5", response.getAqi().getPm25());
        models.add(model);
        model = new Tab4Model("PM10", response.getAqi().getPm10());
        models.add(model);
        model = new Tab4Model("So2", response.getAqi().getSo2());
        models.add(model);
        model = new Tab4Model("No2", response.getAqi().getNo2());
        models.add(model);
        model = new Tab4Model("Co", response.getAqi().getCo());
        models.add(model);
        model = new Tab4Model("O3", response.getAqi().getO3());
        models.add(model);
        requireActivity().runOnUiThread(() -> setListData(models));
    }

    private void loadWeather() {
        String id = CityCodeUtils.getCityCode(city);
        Log.d("TAG", "loadData: " + city);
        // No code for the city means no request and no message, and the list keeps its last
        // entries.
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
                // Callbacks arrive on the main thread. Non-2xx replies and failed requests both
                // show the same toast, and a null body stops in showWeather.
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
        tv_air.setText(response.getAqi().getAqi());
        // The text views are set on the main thread first; the list entries are built on a
        // separate thread and posted back.
        new Thread(() -> buildAqiItems(response)).start();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reFresh(RefreshCityEvent event) {
        // Main-thread delivery; the new name is stored before loadWeather reads it.
        city = event.getCity();
        loadWeather();
    }
}
