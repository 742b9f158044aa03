/*
 * Shows a temperature ranking scraped from a web page: the top three rows fill fixed header views
 * and the rest go to a RankingAdapter list. initView sets the title and back button.
 * initRecyclerView then wires the list and calls loadRanking, which shows a loading state and
 * starts a background thread. On that thread, fetchRanking downloads and parses the page with
 * Jsoup and pairs each row with a city code string by index. It hands the filled list to
 * showRanking on the UI thread; a failed fetch or parse closes the screen.
 */
package temprature.hldmnz.outdoor.activty;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import temprature.hldmnz.outdoor.R;
import temprature.hldmnz.outdoor.ad.AdBaseActivity;
import temprature.hldmnz.outdoor.adapter.RankingAdapter;
import temprature.hldmnz.outdoor.decoration.GridSpacingDecoration;
import temprature.hldmnz.outdoor.util.CityCodeUtils;
import temprature.hldmnz.outdoor.entity.RankingModel;

public class RankingActivity extends AdBaseActivity {

    @BindView(R.id.list)
    RecyclerView list;

    @BindView(R.id.tv_no1)
    TextView tv_no1;
    @BindView(R.id.tv_no2)
    TextView tv_no2;
    @BindView(R.id.tv_no3)
    TextView tv_no3;
    @BindView(R.id.view_no1)
    ImageView view_no1;
    @BindView(R.id.view_no2)
    ImageView view_no2;
    @BindView(R.id.view_no3)
    ImageView view_no3;
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.tv_city1)
    TextView tv_city1;
    @BindView(R.id.tv_city2)
    TextView tv_city2;
    @BindView(R.id.tv_city3)
    TextView tv_city3;
    /**
     * Created in initRecyclerView before loadRanking, so it exists when showRanking hands it rows.
     */
    private RankingAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_rangking;
    }

    /**
     * 初始化RecyclerView
     */
    private void initRecyclerView() {
        adapter = new RankingAdapter();
        // A single-span grid, so rows stack in one column.
        list.setLayoutManager(new GridLayoutManager(context, 1));
        list.addItemDecoration(new GridSpacingDecoration(1, QMUIDisplayHelper.dp2px(context, 16), QMUIDisplayHelper.dp2px(context, 0)));
        list.setAdapter(adapter);
        loadRanking();
    }

    @Override
    protected void initView() {
        topbar.setTitle("温度排行榜");
        topbar.addLeftBackImageButton().setOnClickListener(this::onBackClicked);
        initRecyclerView();
    }

    private void onBackClicked(View v) {
        finish();
    }


    /**
     * 展示排行榜数据：前三名单独显示，其余交给列表
     */
    private void showRanking(List<RankingModel> list) {
        // Indices 0 to 2 fill the header, and 3 to 99, as far as the page has them, go to the
        // adapter. With fewer than three the screen closes, as on a failure.
        hideLoading();
        if (list.size() < 3) {
            finish();
            return;
        }
        tv_no1.setText(list.get(0).intervelTemperature);
        tv_no2.setText(list.get(1).intervelTemperature);
        tv_no3.setText(list.get(2).intervelTemperature);

        Glide.with(context)
                .load(list.get(0).img)
                .placeholder(R.mipmap.ic_launcher)
                .into(view_no1);

        Glide.with(context)
                .load(list.get(1).img)
                .placeholder(R.mipmap.ic_launcher)
                .into(view_no2);

        Glide.with(context)
                .load(list.get(2).img)
                .placeholder(R.mipmap.ic_launcher)
                .into(view_no3);
        tv_city1.setText(list.get(0).address);
        tv_city2.setText(list.get(1).address);
        tv_city3.setText(list.get(2).address);
        // With 10 rows the adapter gets 7 (indices 3 to 9); with 150 rows it gets 97 (indices 3 to
        // 99).
        adapter.setData(list.subList(3, Math.min(100, list.size())));
    }

    /**
     * Runs on a worker thread because Jsoup's get() blocks on the network. temperatureList is
     * filled here and is read on the UI thread only after runOnUiThread posts showRanking.
     */
    private void fetchRanking(List<String> imgs, List<RankingModel> temperatureList) {
        try {
            Document doc = Jsoup
                    .connect("http://waptianqi.2345.com/temperature-rank.htm")
                    .get();
            // first() returns null when the page has no ul.temperList, and the select on it then
            // throws the NullPointerException caught below.
            Element first = doc.select("ul.temperList").first();
            Elements items = first.select("li");


            for (int i = 0; i < items.size(); i++) {
                RankingModel model = new RankingModel();

                Element item = items.get(i);
                // Each row needs a span.te2 a, a span.te2 i and a span.te3. The address joins the
                // i text and the a text with a space, so "A" and "B" give "A B".
                String text = item.select("span.te2 a").first().text();
                model.address = item.select("span.te2 i").first().text() + " " + text;
                model.intervelTemperature = "今日温度:" + item.select("span.te3").first().text();
                // Images are paired by position; items past the last code get none.
                model.img = i < imgs.size() ? imgs.get(i) : null;
                temperatureList.add(model);
            }
            runOnUiThread(() -> showRanking(temperatureList));
        } catch (IOException | NullPointerException e) {
            // A network failure, or a page without the list or its elements, closes the screen
            // instead of showing an empty ranking.
            e.printStackTrace();
            hideLoading();
            finish();
        }
    }

    /**
     * The city code strings used as image sources are read on the UI thread before the worker
     * starts, and are matched to rows by index in fetchRanking.
     */
    private void loadRanking() {
        showLoading("");
        final List<RankingModel> temperatureList = new ArrayList<>();
        final List<String> imgs = CityCodeUtils.getCityCodes();
        // Android rejects network access on the main thread, so the fetch runs on a plain Thread.
        new Thread(() -> fetchRanking(imgs, temperatureList)).start();

    }
}
