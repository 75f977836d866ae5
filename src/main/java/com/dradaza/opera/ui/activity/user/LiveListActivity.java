/*
 * Shows the list of live streams. initView starts a fetch through LiveListPresenter.getLiveList,
 * and both that load and each pull-to-refresh end in onGetLiveListSuccess or onError. On success
 * the contents of mData are replaced in place and the adapter redraws; an error only stops the
 * loader and spinner. Tapping an item stores its id in MyApp.currentLiveId and opens
 * AliyunPlayerSkinActivity with the stream URL and the item as extras.
 */
package com.dradaza.opera.ui.activity.user;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dradaza.live.AliyunPlayerSkinActivity;
import com.dradaza.opera.R;
import com.dradaza.opera.app.MyApp;
import com.dradaza.opera.base.BaseActivity;
import com.dradaza.opera.model.response.LiveListResponse;
import com.dradaza.opera.presenter.LiveListPresenter;
import com.dradaza.opera.presenter.view.lLiveListView;
import com.dradaza.opera.ui.adapter.LiveListAdapter;
import com.dradaza.uikit.powerfulrecyclerview.PowerfulRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class LiveListActivity extends BaseActivity<LiveListPresenter> implements lLiveListView {
    @Bind(R.id.rv_news)
    PowerfulRecyclerView mRvNews;
    @Bind(R.id.swiperefreshlayout)
    SwipeRefreshLayout swiperefreshlayout;
    /**
     * The adapter is built on this list object, so it is cleared and refilled in place and never
     * reassigned; item clicks index it by position.
     */
    List<LiveListResponse.ResultBean.ContentPageBean.PageBean> mData = new ArrayList<>();
    private LiveListAdapter mNewsAdapter;
    @Override
    protected LiveListPresenter createPresenter() {
        return new LiveListPresenter(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_live_list;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void initData() {
        super.initData();
    }


    @Override
    public void initView() {
        super.initView();
        initHeaderView("直播大厅", null);
        swiperefreshlayout.setRefreshing(false);
        swiperefreshlayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light);
        swiperefreshlayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        swiperefreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.getLiveList();
            }
        });

        // Hidden again by whichever presenter callback arrives.
        showLoading(true);

        mPresenter.getLiveList();

        // A grid with one column lays items out as a plain vertical list.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 1);
        mRvNews.setLayoutManager(layoutManager);

        mNewsAdapter = new LiveListAdapter(mData);
        // The adapter shows this view while mData is empty, including after a fetch that returns
        // no items.
        mNewsAdapter.setEmptyView(View.inflate(this, R.layout.page_msg_empty, null));
        mRvNews.setAdapter(mNewsAdapter);
        mNewsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(LiveListActivity.this, AliyunPlayerSkinActivity.class);
                LiveListResponse.ResultBean.ContentPageBean.PageBean pageBean = mData.get(position);
                // Set before the player activity starts, so it already holds this item's id when
                // that activity is created.
                MyApp.currentLiveId = pageBean.getId();
                intent.putExtra("live_url", pageBean.getRtmpUrl());
                // The whole bean is put in as an extra, so its type must be one that Intent can
                // carry (Serializable or Parcelable).
                intent.putExtra("live_info", pageBean);
                startActivity(intent);

            }
        });
    }


    @Override
    public void onGetLiveListSuccess(LiveListResponse.ResultBean resultBean) {
        showLoading(false);
        swiperefreshlayout.setRefreshing(false);
        mData.clear();
        // A null result or null content page leaves mData empty after the clear, so the empty view
        // appears.
        if (resultBean != null && resultBean.getContentPage() != null) {
            mData.addAll(resultBean.getContentPage().getPage());
        }
        mNewsAdapter.notifyDataSetChanged();
    }

    @Override
    public void onError(String msg) {
        showLoading(false);
        // mData and the adapter are left untouched, so the list from the previous successful fetch
        // stays visible.
        swiperefreshlayout.setRefreshing(false);
    }
}
