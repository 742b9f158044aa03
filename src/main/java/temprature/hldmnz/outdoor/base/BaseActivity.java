/*
 * Template for screens. onCreate sets context, inflates the layout, binds its views, then hands
 * over to initView. The class also keeps at most one loading dialog.
 */
package temprature.hldmnz.outdoor.base;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

/**
 * Sets the layout from getLayoutId, binds its views, then calls initView.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected Context context;

    private QMUITipDialog loading;

    protected abstract int getLayoutId();

    protected abstract void initView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // The layout is set before binding so ButterKnife finds the views, and initView runs last
        // so subclasses see bound views and context.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        initView();
    }

    protected void showLoading(String tip) {
        // Dismisses any previous dialog first so two never pile up.
        hideLoading();
        loading = new QMUITipDialog.Builder(this)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord(tip)
                .create();
        loading.show();
    }

    protected void hideLoading() {
        // Does nothing when showLoading was never called.
        if (loading != null) {
            loading.dismiss();
        }
    }
}
