/*
 * Shows one of two long text resources, chosen by the "type" intent extra, under a matching
 * header.
 */
package com.dradaza.opera.ui.activity;

import android.widget.TextView;

import butterknife.Bind;

import com.dradaza.opera.R;
import com.dradaza.opera.base.BaseActivity;
import com.dradaza.opera.base.BasePresenter;

public class AgreementActivity extends BaseActivity {
    @Bind(R.id.tv)
    TextView tv;
    @Override
    protected int provideContentViewId() {
        return R.layout.activity_agremment;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initView() {
        super.initView();
        // A missing extra defaults to 1, which shows R.string.yscl; 2 shows R.string.yhxy, and any
        // other value leaves both the text view and the header unset.
        int type=getIntent().getIntExtra("type",1);
        switch (type){
            case 1:
                tv.setText(R.string.yscl);
                initHeaderView("《隐私政策》", null);
                break;
            case 2:
                tv.setText(R.string.yhxy);
                initHeaderView("《用户协议》", null);
                break;
        }
    }
}
