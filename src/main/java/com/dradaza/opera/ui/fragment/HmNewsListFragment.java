/*
 * Shows a paged, single-column list of PageBean items, with pull-to-refresh from the refresh
 * layout and load-more from the adapter. Requests go through SelectNewsPresenter.getNewsList, and
 * results come back to onGetNewsListSuccess or onError. The request paths share pageIndex and
 * lastPageIndex: loadData and refresh reset to page 1, load-more advances one page, and onError
 * restores the saved page so the failed one is asked for again. mNewsList backs the adapter and is
 * read by the item click handler, so each change to it is followed by notifyDataSetChanged.
 */
package com.dradaza.opera.ui.fragment;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dradaza.opera.R;
import com.dradaza.opera.base.BaseFragment;
import com.dradaza.opera.model.response.SelectVideoResponse;
import com.dradaza.opera.presenter.SelectNewsPresenter;
import com.dradaza.opera.presenter.view.lNewsListView;
import com.dradaza.opera.ui.activity.SearchActivity;
import com.dradaza.opera.ui.adapter.HmNewsListAdapter;
import com.dradaza.opera.utils.ListUtils;
import com.dradaza.opera.utils.NetWorkUtils;
import com.dradaza.opera.utils.PageUtil;
import com.dradaza.opera.utils.UIUtils;
import com.dradaza.uikit.TipView;
import com.dradaza.uikit.powerfulrecyclerview.PowerfulRecyclerView;
import com.dradaza.uikit.refreshlayout.BGANormalRefreshViewHolder;
import com.dradaza.uikit.refreshlayout.BGARefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class HmNewsListFragment extends BaseFragment<SelectNewsPresenter>
        implements lNewsListView, BGARefreshLayout.BGARefreshLayoutDelegate, BaseQuickAdapter.RequestLoadMoreListener {

    @Bind(R.id.tip_view)
    TipView mTipView;
    @Bind(R.id.refresh_layout)
    BGARefreshLayout mRefreshLayout;
    @Bind(R.id.fl_content)
    FrameLayout mFlContent;
    @Bind(R.id.rv_news)
    PowerfulRecyclerView mRvNews;

    protected HmNewsListAdapter mNewsAdapter;
    /**
     * Items shown so far, in page order. The item click handler indexes into it by adapter
     * position.
     */
    private List<SelectVideoResponse.ResultBean.ContentPageBean.PageBean> mNewsList = new ArrayList<>();
    /**
     * Page number of the latest request, starting at 1. Load-more asks for the page after it.
     */
    private int pageIndex = 1;
    /**
     * pageIndex before the latest refresh or load-more; a failed request sets pageIndex back to it.
     */
    private int lastPageIndex = 1;

    @Override
    protected SelectNewsPresenter createPresenter() {
        return new SelectNewsPresenter(this);
    }

    /**
     * The search entry is the only view bound to this handler, and it opens SearchActivity.
     */
    @OnClick({R.id.llt_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llt_search:
                startActivity(new Intent(mActivity, SearchActivity.class));
                break;
        }
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_video_list;
    }

    @Override
    public View getStateViewRoot() {
        return mFlContent;
    }

    @Override
    public void initView(View view) {
        mRefreshLayout.setDelegate(this);
        // A span count of 1 makes the grid a single-column list.
        GridLayoutManager layoutManager = new GridLayoutManager(mActivity, 1);
        mRvNews.setLayoutManager(layoutManager);

        // The false argument turns off the holder's own load-more footer, because paging is
        // handled by the adapter's listener set in initListener.
        BGANormalRefreshViewHolder bgaNormalRefreshViewHolder = new BGANormalRefreshViewHolder(mActivity, false);
        bgaNormalRefreshViewHolder.setRefreshViewBackgroundColorRes(R.color.white);
        bgaNormalRefreshViewHolder.setPullDownRefreshText(UIUtils.getString(R.string.refresh_pull_down_text));
        bgaNormalRefreshViewHolder.setReleaseRefreshText(UIUtils.getString(R.string.refresh_release_text));
        bgaNormalRefreshViewHolder.setRefreshingText(UIUtils.getString(R.string.refresh_ing_text));
        mRefreshLayout.setRefreshViewHolder(bgaNormalRefreshViewHolder);
        mRefreshLayout.shouldHandleRecyclerViewLoadingMore(mRvNews);

    }

    @Override
    public void initListener() {
        // The adapter receives mNewsList. onGetNewsListSuccess later clears or appends to this
        // list and then calls notifyDataSetChanged.
        mNewsAdapter = new HmNewsListAdapter(mNewsList);
        mRvNews.setAdapter(mNewsAdapter);
        mNewsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes mNewsList directly, which holds only while the list and the
                // adapter's items stay in step.
                SelectVideoResponse.ResultBean.ContentPageBean.PageBean mediaItem = mNewsList.get(position);
                PageUtil.enterDetail(mediaItem.getContentType(), mediaItem.getCategoryContentId(), getActivity(), mediaItem.getUserLevel());

            }
        });
        mNewsAdapter.setEnableLoadMore(true);
        // Passing mRvNews lets the adapter watch this RecyclerView and call onLoadMoreRequested
        // when the user scrolls to the end.
        mNewsAdapter.setOnLoadMoreListener(this, mRvNews);
    }

    @Override
    public void initData() {

    }

    @Override
    protected void loadData() {
        // First load shows the loading state and asks for page 1. lastPageIndex is left unchanged.
        mStateView.showLoading();
        pageIndex = 1;
        mPresenter.getNewsList(pageIndex, 1);
    }

    @Override
    public void onGetNewsListSuccess(SelectVideoResponse response, String msg) {
        // Both end calls run first, so the refresh header and the load-more footer stop on each
        // success, including the empty cases that return early.
        mRefreshLayout.endRefreshing();
        mNewsAdapter.loadMoreComplete();
        List<SelectVideoResponse.ResultBean.ContentPageBean.PageBean> newsList = null;
        // Any level of the response may be null, and a missing level leaves newsList null.
        if (response != null && response.getResult() != null && response.getResult().getContentPage() != null && response.getResult().getContentPage().getPage() != null) {
            newsList = response.getResult().getContentPage().getPage();
        }
        // If nothing is shown yet, an empty first answer switches to the empty state and stops,
        // while a non-empty one swaps the loading state for the content.
        if (ListUtils.isEmpty(mNewsList)) {
            if (ListUtils.isEmpty(newsList)) {
                mStateView.showEmpty();
                return;
            } else {
                mStateView.showContent();
            }
        }
        // An empty page means there is nothing more to load
        if (ListUtils.isEmpty(newsList)) {
            UIUtils.showToast(UIUtils.getString(R.string.no_news_now));
            // Turning load-more off stops further page requests until a later page-1 success turns
            // it back on. On a refresh that brings no items, the old items stay in the list.
            mNewsAdapter.setEnableLoadMore(false);
            return;
        }

        // Page 1 comes from loadData or a refresh, so it replaces the list instead of extending
        // it. For example, after pages 1 to 3 a refresh clears them and shows only the new page 1.
        if (pageIndex == 1) {
            mNewsList.clear();
            mNewsAdapter.setEnableLoadMore(true);
        }

        mNewsList.addAll(newsList);
        mNewsAdapter.notifyDataSetChanged();

    }


    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        return false;
    }

    @Override
    public void onError() {
        mTipView.show();
        // Rolls back the page the failed request moved to. With pages 1 to 3 shown, load-more sets
        // pageIndex to 4; on error it returns to 3, so the next load-more asks for page 4 again.
        pageIndex = lastPageIndex;
        mNewsAdapter.loadMoreComplete();
        // Retry is offered only when no items are on screen; otherwise the tip view alone reports
        // the failure.
        if (ListUtils.isEmpty(mNewsList)) {
            mStateView.showRetry();
        }
        // Errors can also come from the first load or from load-more, so the header is stopped
        // only while a pull-to-refresh is running.
        if (mRefreshLayout.getCurrentRefreshStatus() == BGARefreshLayout.RefreshStatus.REFRESHING) {
            mRefreshLayout.endRefreshing();
        }
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        if (NetWorkUtils.isNetworkAvailable(mActivity)) {

            // The current page is saved before the reset so that onError can restore it if the
            // refresh fails.
            lastPageIndex = pageIndex;
            pageIndex = 1;
            mPresenter.getNewsList(pageIndex, 1);
        } else {
            // When offline, no request is made and pageIndex is unchanged. The header is stopped
            // here because no success or error callback will follow.
            mTipView.show();
            if (mRefreshLayout.getCurrentRefreshStatus() == BGARefreshLayout.RefreshStatus.REFRESHING) {
                mRefreshLayout.endRefreshing();
            }

        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Saves the page, then advances it. For example, 2 becomes lastPageIndex and page 3 is
        // requested.
        lastPageIndex = pageIndex;
        ++pageIndex;
        mPresenter.getNewsList(pageIndex, 1);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
