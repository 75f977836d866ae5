/*
 * Shows selected videos in a two-column paged grid with pull-to-refresh and load-more, and opens a
 * detail screen when an item is tapped. loadData and a pull refresh ask for page 1, the adapter's
 * load-more callback asks for the next page, and the presenter answers through
 * onGetNewsListSuccess or onError. All of these share two pieces of state. mNewsList backs the
 * adapter. pageIndex and lastPageIndex decide whether a result replaces or extends the list, and
 * let a failed request roll the page number back. The base class's state view switches between
 * loading, empty, retry and content.
 */
package com.dradaza.opera.ui.fragment;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.dradaza.opera.R;
import com.dradaza.opera.base.BaseFragment;
import com.dradaza.opera.model.response.SelectVideoResponse;
import com.dradaza.opera.presenter.SelectVideosPresenter;
import com.dradaza.opera.presenter.view.lNewsListView;
import com.dradaza.opera.ui.activity.SearchActivity;
import com.dradaza.opera.ui.adapter.VideoListAdapter;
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

public class SelectVideoListFragment extends BaseFragment<SelectVideosPresenter> implements lNewsListView, BGARefreshLayout.BGARefreshLayoutDelegate, BaseQuickAdapter.RequestLoadMoreListener {
    @Bind(R.id.tip_view)
    TipView mTipView;
    @Bind(R.id.refresh_layout)
    BGARefreshLayout mRefreshLayout;
    @Bind(R.id.fl_content)
    FrameLayout mFlContent;
    /**
     * Built in initListener over mNewsList; later results change that list and call
     * notifyDataSetChanged instead of replacing the adapter.
     */
    protected BaseQuickAdapter mNewsAdapter;
    /**
     * Shared by the adapter and the item click listener, so a click position indexes straight into
     * it.
     */
    private List<SelectVideoResponse.ResultBean.ContentPageBean.PageBean> mNewsList = new ArrayList<>();
    /**
     * The page of the latest request, set back to lastPageIndex when it fails. Value 1 makes a
     * success replace the list instead of appending.
     */
    private int pageIndex = 1;
    /**
     * pageIndex before the latest refresh or load-more.
     */
    private int lastPageIndex = 1;
    private Gson mGson = new Gson();
    @Bind(R.id.rv_news)
    PowerfulRecyclerView mRvNews;

    @Override
    protected SelectVideosPresenter createPresenter() {
        return new SelectVideosPresenter(this);
    }

    /**
     * Gives mFlContent as the root the base class asks for when it places its state view.
     */
    @Override
    public View getStateViewRoot() {
        return mFlContent;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_video_list;
    }

    @Override
    public void initView(View view) {
        mRefreshLayout.setDelegate(this);
        // Two items per row.
        GridLayoutManager manager = new GridLayoutManager(mActivity, 2);
        mRvNews.setLayoutManager(manager);
        BGANormalRefreshViewHolder holder = new BGANormalRefreshViewHolder(mActivity, false);
        holder.setRefreshViewBackgroundColorRes(R.color.white);
        holder.setPullDownRefreshText(UIUtils.getString(R.string.refresh_pull_down_text));
        holder.setReleaseRefreshText(UIUtils.getString(R.string.refresh_release_text));
        holder.setRefreshingText(UIUtils.getString(R.string.refresh_ing_text));
        mRefreshLayout.setRefreshViewHolder(holder);
        // The refresh layout watches the RecyclerView; paging requests come from the adapter
        // listener set in initListener.
        mRefreshLayout.shouldHandleRecyclerViewLoadingMore(mRvNews);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
        // The adapter must exist before any result arrives, because onGetNewsListSuccess and
        // onError both call into it.
        mNewsAdapter = new VideoListAdapter(mNewsList);
        mRvNews.setAdapter(mNewsAdapter);
        mNewsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                // Reads from mNewsList, the list the adapter displays, so position i is the tapped
                // item.
                SelectVideoResponse.ResultBean.ContentPageBean.PageBean bean = mNewsList.get(i);
                PageUtil.enterDetail(bean.getContentType(),bean.getCategoryContentId(),getActivity(),bean.getUserLevel());
            }
        });
        mNewsAdapter.setEnableLoadMore(true);
        mNewsAdapter.setOnLoadMoreListener(this, mRvNews);
    }

    @Override
    protected void loadData() {
        // First load shows the loading state and asks for page 1, with the fixed second argument 3
        // that every request here uses.
        mStateView.showLoading();
        pageIndex = 1;
        mPresenter.getNewsList(pageIndex, 3);
    }

    @Override
    public void onGetNewsListSuccess(SelectVideoResponse response, String msg) {
        // Both indicators are stopped first, whichever kind of request this result answers.
        mRefreshLayout.endRefreshing();
        mNewsAdapter.loadMoreComplete();
        /**
         * 如果data为null或者datas为null，list应该设置为null
         */
        List<SelectVideoResponse.ResultBean.ContentPageBean.PageBean> list = null;
        // A null anywhere along the response chain leaves list null, and the emptiness checks
        // below treat that like an empty page.
        if (response != null && response.getResult() != null && response.getResult().getContentPage() != null) {
            if (response.getResult().getContentPage().getPage() != null) {
                list = response.getResult().getContentPage().getPage();
            }
        }
        /**
         * 数据为空的处理
         */
        if (ListUtils.isEmpty(mNewsList)) {
            // With nothing on screen and nothing returned, the empty state shows and the method
            // stops; otherwise the first data switches the state view to content.
            if (ListUtils.isEmpty(list)) {
                mStateView.showEmpty();
                return;
            }
            mStateView.showContent();
        }
        /**
         * 后台返回的数据为空，停止加载跟多，返回
         */
        if (ListUtils.isEmpty(list)) {
            // An empty page turns off load-more. A refresh that returns nothing while items are
            // shown lands here too, so the old items stay.
            UIUtils.showToast(UIUtils.getString(R.string.no_news_now));
            mNewsAdapter.setEnableLoadMore(false);
            return;
        }
        /**
         * 第一页数据处理
         */
        if (pageIndex == 1) {
            // Page 1 comes from loadData or a refresh, so it replaces the list and turns load-more
            // back on if an earlier empty page disabled it. For example, after pages 1 to 3 have
            // loaded, a refresh resets pageIndex to 1 and its result replaces all of them.
            mNewsList.clear();
            mNewsAdapter.setEnableLoadMore(true);

        }
        // Later pages are appended after the items already shown.
        mNewsList.addAll(list);
        mNewsAdapter.notifyDataSetChanged();
    }

    @OnClick({R.id.llt_search})
    public void onClick(View view) {
        // Only the search area is bound to this handler.
        if (view.getId() == R.id.llt_search) {
            startActivity(new Intent(mActivity, SearchActivity.class));
        }
    }

    @Override
    public void onError() {
        // The tip view is shown for every failure.
        mTipView.show();
        // Rolls the page counter back: if a load-more from page 2 to page 3 fails, pageIndex
        // returns to 2, so the next load-more asks for page 3 again.
        pageIndex = lastPageIndex;
        mNewsAdapter.loadMoreComplete();
        // Retry is offered only when nothing is on screen; otherwise the existing items stay
        // visible.
        if (ListUtils.isEmpty(mNewsList)) {
            mStateView.showRetry();
        }
        // Closes the pull-refresh header only if it is spinning.
        if (mRefreshLayout.getCurrentRefreshStatus() == BGARefreshLayout.RefreshStatus.REFRESHING) {
            mRefreshLayout.endRefreshing();
        }
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returns false; paging goes through onLoadMoreRequested instead.
        return false;
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Without a network no request is sent: the tip shows, a spinning header is closed, and
        // the page counters stay unchanged.
        if (!NetWorkUtils.isNetworkAvailable(mActivity)) {
            mTipView.show();
            if (mRefreshLayout.getCurrentRefreshStatus() == BGARefreshLayout.RefreshStatus.REFRESHING) {
                mRefreshLayout.endRefreshing();
            }
            return;
        }
        // Saves the current page so onError can restore it if this refresh fails.
        lastPageIndex = pageIndex;
        pageIndex = 1;
        mPresenter.getNewsList(pageIndex, 3);
    }

    @Override
    public void onLoadMoreRequested() {
        // Example: with page 2 loaded, lastPageIndex becomes 2 and page 3 is requested; a success
        // appends it, and a failure returns pageIndex to 2.
        lastPageIndex = pageIndex;
        pageIndex++;
        mPresenter.getNewsList(pageIndex, 3);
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
