/*
 * Collects feedback text and posts it as a form to api/addFeedback. sendFeedback checks the text,
 * shows a loading dialog and sends the request. The answer arrives on the main thread, bound to
 * this activity's lifecycle. Every outcome hides the dialog and shows a toast, and only an answer
 * with code 200 closes the screen.
 */
package temprature.hldmnz.outdoor.activty;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import com.rxjava.rxlife.RxLife;

import io.reactivex.rxjava3.observers.DefaultObserver;

import rxhttp.wrapper.param.RxHttp;
import rxhttp.wrapper.param.RxHttpFormParam;

import temprature.hldmnz.outdoor.R;
import temprature.hldmnz.outdoor.base.BaseActivity;
import temprature.hldmnz.outdoor.entity.PolicyModel;

/**
 * Sends the user's feedback to the API server. An empty text is refused before anything is sent.
 */
public class FeedbackActivity extends BaseActivity {

    private EditText etContent;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initView() {
        etContent = findViewById(R.id.et_content);
        findViewById(R.id.btn_send).setOnClickListener(v -> sendFeedback());
    }

    private void sendFeedback() {
        // Trimming makes text of only spaces count as empty.
        String content = etContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            Toast.makeText(this, "请输入反馈内容", Toast.LENGTH_SHORT).show();
            return;
        }
        showLoading("提交中...");
        // The path is relative to the base URL set in App.onCreate.
        RxHttpFormParam request = RxHttp.postForm("api/addFeedback");
        request.add("content", content);
        // The answer is parsed as PolicyModel, of which only code is read; RxLife.toMain delivers
        // on the main thread and drops results once the activity is destroyed.
        request.asClass(PolicyModel.class).to(RxLife.toMain(this))
                .subscribe(new DefaultObserver<PolicyModel>() {
                    @Override
                    public void onNext(PolicyModel model) {
                        hideLoading();
                        if (model.code == 200) {
                            Toast.makeText(context, "反馈成功，感谢您的建议", Toast.LENGTH_SHORT).show();
                            // On any other code or on an error the screen stays open with the text
                            // kept, so the user can send again.
                            finish();
                        } else {
                            Toast.makeText(context, "反馈失败，请稍后再试", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoading();
                        Toast.makeText(context, "反馈失败，请稍后再试", Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
