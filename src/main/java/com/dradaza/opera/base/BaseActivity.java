package com.dradaza.opera.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.dradaza.opera.R;
import com.dradaza.opera.ui.widget.LoadingPopupView;
import com.dradaza.opera.utils.UIUtils;
import com.github.nukc.stateview.StateView;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;

import butterknife.ButterKnife;

/**
 * Base of the screens: sets the layout, binds the views, creates the presenter, then runs
 * initView, initData and initListener in that order.
 */
public abstract class BaseActivity<P extends BasePresenter> extends AppCompatActivity {
    protected P mPresenter;
    /**
     * Assigned by the subclasses that need one, through StateView.inject.
     */
    protected StateView mStateView;
    private BasePopupView mLoadingPopup;

    // Swipe-to-close state
    private float mDownX;
    private float mDownY;
    private boolean mEdgeSwipe;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(provideContentViewId());
        ButterKnife.bind(this);
        mPresenter = createPresenter();
        initView();
        initData();
        initListener();
    }

    protected abstract int provideContentViewId();

    protected abstract P createPresenter();

    public void initView() {
    }

    public void initData() {
    }

    public void initListener() {
    }

    /**
     * A swipe from the left edge to the right closes the screen.
     */
    public boolean enableSlideClose() {
        return true;
    }

    /**
     * Fills the header of layout_header: iv_back finishes, tv_sub_title stays visible (empty when
     * subTitle is null) so screens can set its text later.
     */
    public void initHeaderView(String title, String subTitle) {
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.tv_title)).setText(title);
        TextView tvSubTitle = findViewById(R.id.tv_sub_title);
        tvSubTitle.setVisibility(View.VISIBLE);
        tvSubTitle.setText(subTitle == null ? "" : subTitle);
    }

    public void showLoading(boolean show) {
        if (show) {
            if (mLoadingPopup == null) {
                mLoadingPopup = new XPopup.Builder(this).asCustom(new LoadingPopupView(this));
            }
            mLoadingPopup.show();
        } else if (mLoadingPopup != null) {
            mLoadingPopup.dismiss();
        }
    }

    public void toast(String msg) {
        UIUtils.showToast(msg);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (enableSlideClose()) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    mDownX = ev.getRawX();
                    mDownY = ev.getRawY();
                    mEdgeSwipe = mDownX <= UIUtils.dip2Px(20);
                    break;
                case MotionEvent.ACTION_UP:
                    float dx = ev.getRawX() - mDownX;
                    float dy = ev.getRawY() - mDownY;
                    int width = getResources().getDisplayMetrics().widthPixels;
                    if (mEdgeSwipe && dx > width / 3f && dx > Math.abs(dy)) {
                        mEdgeSwipe = false;
                        // The views get a cancel instead of the up, so no click fires
                        ev.setAction(MotionEvent.ACTION_CANCEL);
                        super.dispatchTouchEvent(ev);
                        finish();
                        return true;
                    }
                    mEdgeSwipe = false;
                    break;
                case MotionEvent.ACTION_CANCEL:
                    mEdgeSwipe = false;
                    break;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }
}
