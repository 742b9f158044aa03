/*
 * Shows either the privacy policy or the user agreement in a WebView, chosen by the int "type"
 * extra that start puts in the intent. For the policy, loadPolicy fetches the text from the
 * server. It falls back to a bundled asset page on a failed request, a non-200 reply or empty
 * content. The agreement always comes from a bundled asset. After every page load, the
 * WebViewClient calls page-side JavaScript functions to insert the company and app names, plus a
 * notice for one channel.
 */
package temprature.hldmnz.outdoor.activty;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.rxjava.rxlife.RxLife;

import io.reactivex.rxjava3.observers.DefaultObserver;

import rxhttp.wrapper.param.RxHttp;
import rxhttp.wrapper.param.RxHttpFormParam;

import temprature.hldmnz.outdoor.R;
import temprature.hldmnz.outdoor.base.BaseActivity;
import temprature.hldmnz.outdoor.entity.PolicyModel;

public class PrivacyActivity extends BaseActivity {

    @BindView(R.id.webView)
    WebView webView;

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;

    /**
     * toUserPolicy 0 opens the privacy policy; any other value opens the user agreement.
     */
    public static void start(Context context, int toUserPolicy) {
        Intent intent = new Intent(context, PrivacyActivity.class);
        intent.putExtra("type", toUserPolicy);
        context.startActivity(intent);
    }

    private void onBackClicked(View v) {
        finish();
    }

    /**
     * Loading is hidden in onNext and again in onComplete or onError, so the indicator goes away
     * on each outcome.
     */
    private void loadPolicy() {
        showLoading("加载中...");
        RxHttpFormParam request = RxHttp.postForm("api/getPolicy");
        request.add("umengid", "temprature.hldmnz.outdoor");
        request.asClass(PolicyModel.class).to(RxLife.toMain(this))
                .subscribe(new DefaultObserver<PolicyModel>() {
                    @Override
                    public void onNext(PolicyModel model) {
                        hideLoading();
                        if (model.code == 200) {
                            final PolicyModel.Obj obj = model.obj;
                            if (obj != null && !TextUtils.isEmpty(obj.privContent)) {
                                // The server text is passed through Html.fromHtml, and the
                                // resulting string is loaded as text/html with no base URL. The
                                // return skips the asset fallback below.
                                String s = Html.fromHtml(obj.privContent).toString();
                                webView.loadDataWithBaseURL(null, s, "text/html", "UTF-8", null);
                                return;
                            }
                        }
                        // Reached for a non-200 code or a missing or empty policy, and shows the
                        // bundled copy.
                        webView.loadUrl("file:///android_asset/privacy_policy.html");

                    }

                    @Override
                    public void onComplete() {
                        hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoading();
                        webView.loadUrl("file:///android_asset/privacy_policy.html");
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.privacy_ui;
    }

    @Override
    protected void initView() {
        int type = getIntent().getIntExtra("type", 0);
        // The page functions called in onPageFinished need JavaScript enabled.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Runs after each page finishes, for server and asset pages alike. The names are
                // spliced into single-quoted script calls, and the results are ignored.
                webView.evaluateJavascript("setCompany('" + getString(R.string.companyname) + "')", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {

                    }
                });
                webView.evaluateJavascript("textModify('" + getString(R.string.app_name) + "')", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {

                    }
                });
                // Only for this one channel value is an extra personalization notice sent to the
                // page.
                if ("vivo".equals(getString(R.string.channel))) {
                    webView.evaluateJavascript("setNotice('为向您提供更便携、更准确的信息展示、搜索及推送服务，我们会根据您的设备信息和您的浏览使用信息，提取您的偏好特征，并基于特征标签产出间接人群画像，用于展示、推送信息和可能的商业广告。穿山甲有可能会启用定向推送向用户推送广告，用户可以在我的-个性化推荐-关闭个性化推荐。')", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {

                        }
                    });
                }
            }
        });
        // Type 0 fetches the policy; otherwise the agreement loads from assets without a request.
        if (type == 0) {
            topBar.setTitle("隐私政策");
            loadPolicy();
        } else {
            topBar.setTitle("用户协议");
            webView.loadUrl("file:///android_asset/user_agreement.html");
        }

        topBar.addLeftBackImageButton().setOnClickListener(this::onBackClicked);
    }
}
