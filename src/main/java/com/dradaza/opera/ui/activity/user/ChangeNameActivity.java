/*
 * Edits the user's nickname. initView fills the field with the stored name, and a tap on the edit
 * button sends a non-empty name to the presenter. The presenter's success or error callback then
 * hides the loading indicator and either closes the screen or shows a failure toast.
 */
package com.dradaza.opera.ui.activity.user;

import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.dradaza.opera.R;
import com.dradaza.opera.base.BaseActivity;
import com.dradaza.opera.model.response.BaseResponse;
import com.dradaza.opera.presenter.EditUserInfoPresenter;
import com.dradaza.opera.presenter.UserManager;
import com.dradaza.opera.presenter.view.lUserInfoView;
import com.xw.repo.XEditText;

/**
 * 修改昵称界面
 */
public class ChangeNameActivity extends BaseActivity<EditUserInfoPresenter> implements lUserInfoView {

    @Bind(R.id.et_name)
    XEditText etName;

    @Override
    protected EditUserInfoPresenter createPresenter() {
        return new EditUserInfoPresenter(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_change_name;
    }

    @Override
    public void initView() {
        super.initView();
        initHeaderView("修改昵称", null);
        etName.setText(UserManager.getUserName());
    }

    @OnClick(R.id.btn_edit)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_edit:
                String name = etName.getTextEx();
                if (TextUtils.isEmpty(name)) {
                    toast("昵称不能为空");
                    return;
                }
                showLoading(true);
                // Only the name is sent; the other two arguments are passed as null.
                mPresenter.editUserInfo(name, null, null);
                break;
        }
    }

    @Override
    public void onEditUserInfoSuccess(BaseResponse response, String msg) {
        showLoading(false);
        // A non-null response whose code is not 10000 hides the loading indicator but shows no
        // message and leaves the screen open.
        if (response != null && response.getCode() == 10000) {
            toast("修改成功");
            finish();
        }
    }

    @Override
    public void onError() {
        showLoading(false);
        toast("修改失败");
    }
}
