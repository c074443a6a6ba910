/*
 * Collects feedback text. init titles the top bar, wires its back button to finish, and focuses
 * the input 200 ms later through postDelayed. The submit click, wired by the view binding, shows a
 * success tip, clears the input and closes when text is present; otherwise it asks for input with
 * a toast.
 */
package com.fc.fcai.activty;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.norsaro.play.aone.base.BaseActivity;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import temeng.ckqoi.camera.R;

public class FeedbackActivity extends BaseActivity {

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.etContent)
    EditText etContent;

    private void onBackClick(View view) {
        finish();
    }

    private void focusContent() {
        // 输入框获取焦点
        etContent.setFocusable(true);
        etContent.setFocusableInTouchMode(true);
        etContent.requestFocus();
    }

    @Override
    protected void init() {
        //标题
        topBar.setTitle("建议反馈");
        topBar.addLeftBackImageButton().setOnClickListener(
                this::onBackClick
        );
        // 延迟让输入框获取焦点
        etContent.postDelayed(
                this::focusContent, 200);

    }

    @OnClick(R.id.btnSubmit)
    public void onViewClick(View view) {
        if (view.getId() == R.id.btnSubmit) {
            // Any non-empty text passes, including text made only of spaces, because only the
            // length is checked.
            if (etContent.getText().toString().length() > 0) {

                showSuccessTip(etContent, "提交成功");
                //清空
                etContent.setText("");
                //返回
                finish();
            } else {
                Toast.makeText(hostContext, "请输入您的建议", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }
}
