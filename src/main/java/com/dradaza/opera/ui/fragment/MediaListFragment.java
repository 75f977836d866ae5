/*
 * Shows the media entries of one category in a list, and swaps to an empty placeholder when
 * loading fails. initData reads the categoryId argument, and loadData sends that id to the
 * presenter, so initData has to run first or the request goes out with 0. The presenter answers
 * through onMediaListSuccess or onError, and each toggles the visibility of the list and the
 * placeholder in opposite directions. Tapping an item opens its detail screen through PageUtil.
 */
package com.dradaza.opera.ui.fragment;

import android.view.View;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dradaza.opera.R;
import com.dradaza.opera.base.BaseFragment;
import com.dradaza.opera.model.response.MediaListResponse;
import com.dradaza.opera.presenter.MediaListPresenter;
import com.dradaza.opera.presenter.view.lMediaListView;
import com.dradaza.opera.ui.adapter.MediaListAdapter;
import com.dradaza.opera.utils.PageUtil;
import com.dradaza.uikit.powerfulrecyclerview.PowerfulRecyclerView;
import com.dradaza.uikit.refreshlayout.BGARefreshLayout;
import com.socks.library.KLog;

import java.util.List;

public class MediaListFragment extends BaseFragment<MediaListPresenter> implements lMediaListView {
    @Bind(R.id.refresh_layout)
    BGARefreshLayout mRefreshLayout;
    @Bind(R.id.rv_news)
    PowerfulRecyclerView mRvNews;
    @Bind(R.id.llt_empty)
    View lltEmpty;
    private int categoryId;

    @Override
    protected MediaListPresenter createPresenter() {
        return new MediaListPresenter(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_media_list;
    }

    @Override
    public void initView(View view) {
        KLog.i("initView");
    }

    @Override
    public void initData() {
        // getArguments() must be non-null; if the bundle has no "categoryId" int, getInt returns
        // 0.
        categoryId = getArguments().getInt("categoryId");
    }

    @Override
    public void initListener() {
        KLog.i("initListener");
    }

    @Override
    public void loadData() {
        KLog.i("initListener");
        // Makes a single request with the fixed arguments 1 and 100; this fragment wires no
        // refresh or load-more that would ask again.
        mPresenter.getMediaList(categoryId, 1, 100);
    }

    @Override
    public void onMediaListSuccess(final List<MediaListResponse.ResultBean.ContentPageBean.PageBean> mediaList) {
        lltEmpty.setVisibility(View.GONE);
        mRvNews.setVisibility(View.VISIBLE);
        // Each success builds a new adapter and replaces the old one, so the earlier results are
        // dropped rather than extended.
        MediaListAdapter adapter = new MediaListAdapter(mediaList);
        mRvNews.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseAdapter, View view, int i) {
                // Indexes the same list the adapter was built from, so position i is the tapped
                // row.
                MediaListResponse.ResultBean.ContentPageBean.PageBean bean = mediaList.get(i);
                PageUtil.enterDetail(bean.getContentType(), bean.getCategoryContentId(), getActivity(), bean.getUserLevel());
            }
        });
    }

    @Override
    public void onError(String message) {
        // Any failure hides the list completely, even if earlier results were on screen.
        lltEmpty.setVisibility(View.VISIBLE);
        mRvNews.setVisibility(View.GONE);
    }

}
