/*
 * Screen showing the installed app's version name under a header; it has no presenter and loads no
 * remote data.
 */
package com.dradaza.opera.ui.activity;

import android.content.pm.PackageManager;
import android.widget.TextView;

import butterknife.Bind;

import com.dradaza.opera.R;
import com.dradaza.opera.base.BaseActivity;
import com.dradaza.opera.base.BasePresenter;

public class AboutActivity  extends BaseActivity{
    @Bind(R.id.tv_version)
    TextView tvVersion;
    @Override
    protected int provideContentViewId() {
        return R.layout.activity_about;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initView() {
        super.initView();
        initHeaderView("关于", null);
        // Looks up versionName for this app's own package; on NameNotFoundException only the stack
        // trace is printed and the text view keeps its layout content.
        try {
            String pkName = this.getPackageName();
            String versionName = this.getPackageManager().getPackageInfo(
                    pkName, 0).versionName;
            tvVersion.setText("当前版本："+versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }
}
