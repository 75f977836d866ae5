/*
 * Settings screen whose single click handler switches on the view id. Clearing the cache and
 * logging out each ask for confirmation in an XPopup dialog first; the update row only shows a
 * fixed toast. The about row opens AboutActivity, and the two agreement rows open
 * AgreementActivity with a "type" extra of 2 or 1. The screen has no presenter, and its header has
 * a title but no action text.
 */
package com.dradaza.opera.ui.activity.user;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.dradaza.opera.R;
import com.dradaza.opera.base.BaseActivity;
import com.dradaza.opera.base.BasePresenter;
import com.dradaza.opera.presenter.UserManager;
import com.dradaza.opera.ui.activity.AboutActivity;
import com.dradaza.opera.ui.activity.AgreementActivity;

public class SettingActivity extends BaseActivity {

    @Override
    public void initView() {
        super.initView();
        // A null second argument leaves the header without action text.
        initHeaderView("设置", null);
    }

    @OnClick({R.id.llt_clear, R.id.llt_about, R.id.llt_update, R.id.tv_out_login, R.id.llt_yhxy, R.id.llt_yscy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llt_clear:
                new XPopup.Builder(this)
                        .asConfirm("清空缓存", "确定清空缓存？",
                                new OnConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                        // Glide clears its disk cache only off the main thread.
                                        Glide.get(SettingActivity.this).clearMemory();
                                        // The disk clear runs on its own thread while the memory
                                        // clear above runs on the calling thread.
                                        new Thread(new Runnable() {
                                            @Override
                                            public void run() {
                                                Glide.get(getApplicationContext()).clearDiskCache();
                                            }
                                        }).start();
                                        // The toast appears at once, before the background disk
                                        // clear has finished.
                                        toast("清理成功");
                                    }
                                })
                        .show();
                break;
            case R.id.llt_update:
                // No version check is made; the same message is always shown.
                toast("当前已是最新版本");
                break;
            case R.id.llt_about:
                startActivity(new Intent(this, AboutActivity.class));
                break;
            case R.id.tv_out_login:
                new XPopup.Builder(this)
                        .asConfirm("退出登录", "确定退出当前账号？",
                                new OnConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                        //清除用户信息
                                        UserManager.saveUser("");
                                        // After the stored user is replaced with an empty string,
                                        // the settings screen closes.
                                        finish();
                                    }
                                })
                        .show();
                break;
            case R.id.llt_yhxy:
                Intent uIntent = new Intent(this, AgreementActivity.class);
                // The "type" extra tells the two rows apart: 2 for llt_yhxy here and 1 for
                // llt_yscy below.
                uIntent.putExtra("type", 2);
                startActivity(uIntent);
                break;
            case R.id.llt_yscy:
                Intent pIntent = new Intent(this, AgreementActivity.class);
                pIntent.putExtra("type", 1);
                startActivity(pIntent);
                break;
        }
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_setting;
    }

    @Override
    protected BasePresenter createPresenter() {
        // This screen has no presenter.
        return null;
    }
}
