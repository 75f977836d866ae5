/*
 * Shows the home recommendation list. loadData first fills it from a cached JSON string when that
 * string parses to a non-empty list, then always asks HomeListPresenter for fresh data.
 * Pull-to-refresh repeats that request when the network is up, and the presenter answers through
 * onGetRcmbListSuccess or onError. There is no paging: load-more is disabled on every adapter the
 * fragment creates, and a successful non-empty answer replaces the whole list. The header icons
 * and the search bar open the live list (after login), history and search screens.
 */
package com.dradaza.opera.ui.fragment;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.dradaza.opera.R;
import com.dradaza.opera.base.BaseFragment;
import com.dradaza.opera.jpush.PushMediaItem;
import com.dradaza.opera.model.event.TabRefreshCompletedEvent;
import com.dradaza.opera.model.response.RcmbData;
import com.dradaza.opera.presenter.HomeListPresenter;
import com.dradaza.opera.presenter.UserManager;
import com.dradaza.opera.presenter.view.lRcmbListView;
import com.dradaza.opera.ui.activity.SearchActivity;
import com.dradaza.opera.ui.activity.user.HistoryActivity;
import com.dradaza.opera.ui.activity.user.LiveListActivity;
import com.dradaza.opera.ui.activity.user.LoginActivity;
import com.dradaza.opera.ui.adapter.HomeListAdapter;
import com.dradaza.opera.utils.ListUtils;
import com.dradaza.opera.utils.NetWorkUtils;
import com.dradaza.opera.utils.PreUtils;
import com.dradaza.opera.utils.UIUtils;
import com.dradaza.uikit.TipView;
import com.dradaza.uikit.powerfulrecyclerview.PowerfulRecyclerView;
import com.dradaza.uikit.refreshlayout.BGANormalRefreshViewHolder;
import com.dradaza.uikit.refreshlayout.BGARefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * @Description 首页
 */

public class HomeFragment extends BaseFragment<HomeListPresenter>
        implements BGARefreshLayout.BGARefreshLayoutDelegate, lRcmbListView {

    @Bind(R.id.tip_view)
    TipView mTipView;
    @Bind(R.id.refresh_layout)
    BGARefreshLayout mRefreshLayout;
    @Bind(R.id.fl_content)
    FrameLayout mFlContent;
    @Bind(R.id.rv_news)
    PowerfulRecyclerView mRvNews;


    protected BaseQuickAdapter mNewsAdapter;
    /**
     * Items currently shown. loadData fills it from the cache, and each non-empty success replaces
     * it.
     */
    private List<RcmbData.ResultBean.RcmbBean> mNewsList = new ArrayList<>();

    /**
     * When true, onError posts a TabRefreshCompletedEvent and resets the flag to false.
     */
    private boolean isClickTabRefreshing=false;

    @Override
    protected HomeListPresenter createPresenter() {
        return new HomeListPresenter(this);
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        mRefreshLayout.setDelegate(this);
        GridLayoutManager layoutManager = new GridLayoutManager(mActivity, 1);
        mRvNews.setLayoutManager(layoutManager);
        // Keeps up to 20 off-screen item views ready for reuse without rebinding when the user
        // scrolls back and forth.
        mRvNews.setItemViewCacheSize(20);


        // The false argument turns off the holder's load-more footer, which matches the adapter
        // having load-more disabled.
        BGANormalRefreshViewHolder bgaNormalRefreshViewHolder = new BGANormalRefreshViewHolder(mActivity, false);
        bgaNormalRefreshViewHolder.setRefreshViewBackgroundColorRes(R.color.white);
        bgaNormalRefreshViewHolder.setPullDownRefreshText(UIUtils.getString(R.string.refresh_pull_down_text));
        bgaNormalRefreshViewHolder.setReleaseRefreshText(UIUtils.getString(R.string.refresh_release_text));
        bgaNormalRefreshViewHolder.setRefreshingText(UIUtils.getString(R.string.refresh_ing_text));
        mRefreshLayout.setRefreshViewHolder(bgaNormalRefreshViewHolder);
        mRefreshLayout.shouldHandleRecyclerViewLoadingMore(mRvNews);

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void initListener() {
        mNewsAdapter = new HomeListAdapter(mNewsList);
        mRvNews.setAdapter(mNewsAdapter);
        // Load-more stays off because the list is a single recommendation set with no further
        // pages.
        mNewsAdapter.setEnableLoadMore(false);
    }

    @Override
    public void initData() {

    }

    @Override
    protected void loadData() {
        // Show the cached recommendations first, then request fresh ones
        String homeRcmb = PreUtils.getString("rcmb", "");
        if (!TextUtils.isEmpty(homeRcmb)) {
            RcmbData rcmbData = new Gson().fromJson(homeRcmb, RcmbData.class);
            // The cache replaces the list only when it holds at least one item. A missing result
            // or an empty list falls back to the loading state.
            if (rcmbData != null && rcmbData.getResult() != null && rcmbData.getResult().getRcmb() != null && rcmbData.getResult().getRcmb().size() > 0) {
                mNewsList.clear();
                mNewsList.addAll(rcmbData.getResult().getRcmb());
                mNewsAdapter.notifyDataSetChanged();
            } else {
                mStateView.showLoading();
            }
        } else {
            mStateView.showLoading();
        }
        // The network request runs whether or not the cache was shown, so cached items give way
        // once fresh non-empty ones arrive.
        mPresenter.getHomeRcmb();

    }

    @OnClick({R.id.iv_user, R.id.iv_his, R.id.layout_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_user:
                // The live list needs a signed-in user. Without one, the login screen opens
                // instead and the method returns.
                if (!UserManager.checkIsLogin()) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    return;
                }
                startActivity(new Intent(mActivity, LiveListActivity.class));
                break;
            case R.id.iv_his:
                startActivity(new Intent(mActivity, HistoryActivity.class));
                break;
            case R.id.layout_search:
                startActivity(new Intent(mActivity, SearchActivity.class));
                break;
        }
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_home;
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        return false;
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // When offline, no request is sent, so the header is stopped here because no presenter
        // callback will follow.
        if (NetWorkUtils.isNetworkAvailable(mActivity)) {

            mPresenter.getHomeRcmb();
        } else {
            mTipView.show();
            if (mRefreshLayout.getCurrentRefreshStatus() == BGARefreshLayout.RefreshStatus.REFRESHING) {
                mRefreshLayout.endRefreshing();
            }

        }
    }

    @Override
    public void onGetRcmbListSuccess(List<RcmbData.ResultBean.RcmbBean> rcmbList, String msg) {
        mRefreshLayout.endRefreshing();
        // showContent runs before the empty check, so an empty answer still clears the loading
        // state while the previous items stay.
        mStateView.showContent();
        if (ListUtils.isEmpty(rcmbList)) {
            return;
        }
        mNewsList.clear();
        mNewsList.addAll(rcmbList);
        // A new HomeListAdapter is set instead of notifying the old one, so load-more has to be
        // disabled again on the new adapter.
        mNewsAdapter = new HomeListAdapter(mNewsList);
        mRvNews.setAdapter(mNewsAdapter);
        mNewsAdapter.setEnableLoadMore(false);
    }

    @Override
    public void onError() {

        mTipView.show();
        // Retry is shown only when nothing, not even cached items, is on screen.
        if (ListUtils.isEmpty(mNewsList)) {
            mStateView.showRetry();
        }
        // The header is stopped only while a pull-to-refresh is running, because errors also
        // follow the first load.
        if (mRefreshLayout.getCurrentRefreshStatus() == BGARefreshLayout.RefreshStatus.REFRESHING) {
            mRefreshLayout.endRefreshing();
        }
        postRefreshCompletedEvent();
    }

    @Subscribe
    public void onPushComeEvent(PushMediaItem pushMediaItem) {
    }

    private void postRefreshCompletedEvent() {
        // The flag is cleared right after the event is posted, so the event fires at most once per
        // flagged refresh.
        if (isClickTabRefreshing) {
            EventBus.getDefault().post(new TabRefreshCompletedEvent());
            isClickTabRefreshing = false;
        }
    }
}
