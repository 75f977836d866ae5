package com.dradaza.opera.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dradaza.opera.R;
import com.github.nukc.stateview.StateView;

import org.greenrobot.eventbus.EventBus;

import butterknife.ButterKnife;

/**
 * Base of the tab and list fragments: inflates the layout, binds the views, creates the presenter
 * and the state view, then runs initView, initData, initListener and loadData.
 */
public abstract class BaseFragment<P extends BasePresenter> extends Fragment {
    protected P mPresenter;
    protected StateView mStateView;
    protected Activity mActivity;
    private View mRootView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(provideContentViewId(), container, false);
        ButterKnife.bind(this, mRootView);
        mPresenter = createPresenter();
        mStateView = StateView.inject(getStateViewRoot());
        mStateView.setLoadingResource(R.layout.page_loading);
        mStateView.setRetryResource(R.layout.page_net_error);
        mStateView.setEmptyResource(R.layout.page_msg_empty);
        mStateView.setOnRetryClickListener(new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                loadData();
            }
        });
        initView(mRootView);
        initData();
        initListener();
        loadData();
        return mRootView;
    }

    protected abstract int provideContentViewId();

    protected abstract P createPresenter();

    /**
     * The view the state views cover; the whole layout unless a fragment names its content.
     */
    public View getStateViewRoot() {
        return mRootView;
    }

    public void initView(View view) {
    }

    public void initData() {
    }

    public void initListener() {
    }

    protected void loadData() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // MineFragment registers itself in initView; it is let go with its views
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        ButterKnife.unbind(this);
    }
}
