/*
 * Collects feedback text. A submit tap rejects empty input with a toast, otherwise shows a loader
 * and passes the text to FeedBackPresenter.addComment. The presenter answers with
 * onAddFeedbackSuccess, which closes the screen, or onError, which keeps it open with the typed
 * text intact. Both callbacks hide the loader.
 */
package com.dradaza.opera.ui.activity.user;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.dradaza.opera.R;
import com.dradaza.opera.base.BaseActivity;
import com.dradaza.opera.model.response.BaseResponse;
import com.dradaza.opera.presenter.FeedBackPresenter;
import com.dradaza.opera.presenter.view.lFeedbackView;

public class FeedbackActivity extends BaseActivity<FeedBackPresenter> implements lFeedbackView {
    @Bind(R.id.et_content)
    EditText etContent;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_problem;
    }

    @Override
    protected FeedBackPresenter createPresenter() {
        return new FeedBackPresenter(this);
    }

    @Override
    public void initView() {
        super.initView();
        initHeaderView("问题反馈", null);
    }

    @OnClick(R.id.tv_submit)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_submit) {
            String content = etContent.getText().toString();
            // TextUtils.isEmpty only catches a zero-length string, so text made only of spaces is
            // still sent.
            if (TextUtils.isEmpty(content)) {
                toast("反馈内容不能空");
                return;
            }
            showLoading(true);
            mPresenter.addComment(content);

        }
    }

    @Override
    public void onAddFeedbackSuccess(BaseResponse response) {
        showLoading(false);
        toast("反馈成功");
        finish();
    }

    @Override
    public void onError(String msg) {
        showLoading(false);
        toast("反馈失败");
    }
}
