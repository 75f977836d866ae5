/*
 * Shows the user's favorites. initView puts a loading/empty state view over the content frame and
 * asks the presenter for the list. The list arrives in onGetCollectListSuccess and becomes the
 * recycler view's adapter. A per-item delete removes the entry from that list and asks the
 * presenter to delete it by id. Separately, onResume reloads CollectionRecord rows from the
 * LitePal database into collectionRecords, and the select-all and bulk-delete actions work on
 * those rows. The subtitle toggles the adapter between edit and normal mode.
 */
package com.dradaza.opera.ui.activity.user;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.nukc.stateview.StateView;
import com.dradaza.opera.R;
import com.dradaza.opera.base.BaseActivity;
import com.dradaza.opera.model.entity.CollectionRecord;
import com.dradaza.opera.model.response.CollectListResponse;
import com.dradaza.opera.presenter.CollectPresenter;
import com.dradaza.opera.presenter.view.lCollectionView;
import com.dradaza.opera.ui.adapter.CollectionListAdapter;
import com.dradaza.opera.utils.PageUtil;
import com.dradaza.uikit.powerfulrecyclerview.PowerfulRecyclerView;

import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * 收藏
 */
public class CollectionActivity extends BaseActivity<CollectPresenter> implements lCollectionView {

    @Bind(R.id.fl_content)
    FrameLayout mFlContent;
    @Bind(R.id.rv_medias)
    PowerfulRecyclerView rvMedias;
    @Bind(R.id.tv_sub_title)
    TextView tvSubTitle;

    @Override
    protected CollectPresenter createPresenter() {
        return new CollectPresenter(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_collection;
    }

    @Override
    public void initView() {
        super.initView();
        initHeaderView("收藏", "编辑");
        // StateView wraps mFlContent so the loading and empty layouts set next can be shown in its
        // place.
        mStateView = StateView.inject(mFlContent);
        mStateView.setLoadingResource(R.layout.page_loading);
        mStateView.setEmptyResource(R.layout.page_collect_empty);
        // The list is requested once, here; the result comes back through onGetCollectListSuccess.
        mPresenter.getCollectList();
    }

    /**
     * Rows read from the local database, reloaded on every onResume and after a bulk delete. This
     * is a separate list from the pageRecords given to the adapter.
     */
    private List<CollectionRecord> collectionRecords;

    @Override
    protected void onResume() {
        super.onResume();
        selectCollectData();
    }

    private void selectCollectData() {
        collectionRecords = DataSupport.findAll(CollectionRecord.class);
    }

    private CollectionListAdapter collectionListAdapter;

    @OnClick({R.id.tv_select_all, R.id.tv_delete, R.id.tv_sub_title})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_select_all:
                // Needs both the adapter, which exists only after the list has loaded, and the
                // database rows. It marks every row selected, then redraws the adapter.
                if (collectionListAdapter == null || collectionRecords == null)
                    return;
                for (int i = 0; i < collectionRecords.size(); i++) {
                    CollectionRecord collectionRecord = collectionRecords.get(i);
                    collectionRecord.setSelected(true);
                }
                collectionListAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_delete:
                //选中对象全部删除
                if (collectionRecords != null) {
                    for (int i = 0; i < collectionRecords.size(); i++) {
                        CollectionRecord collectionRecord = collectionRecords.get(i);
                        if (collectionRecord.isSelected())
                            collectionRecord.delete();
                    }
                }
                // Reloading after the deletes leaves collectionRecords holding only the rows still
                // stored.
                selectCollectData();
                break;
            case R.id.tv_sub_title:
                // Does nothing before the list has loaded. After setEditState the label reads "取消"
                // while editing and "编辑" otherwise.
                if (collectionListAdapter == null)
                    return;
                // 修改为编辑状态
                collectionListAdapter.setEditState();
                tvSubTitle.setText(collectionListAdapter.isEdit() ? "取消" : "编辑");
                break;
        }
    }

    private List<CollectListResponse.ResultBean.ContentPageBean.PageBean> pageBeans;

    @Override
    public void onError(String message) {

    }

    @Override
    public void onGetCollectListSuccess(List<CollectListResponse.ResultBean.ContentPageBean.PageBean> pageRecords) {
        pageBeans = pageRecords;
        collectionListAdapter = new CollectionListAdapter(pageRecords);
        // The callback removes the item from the same list the adapter holds, asks the presenter
        // to delete it by id, then refreshes the view. The local removal happens before the
        // presenter call and is not undone anywhere here.
        collectionListAdapter.setOnClickDeleteListener(new CollectionListAdapter.OnClickDeleteListener() {
            @Override
            public void onDelete(CollectListResponse.ResultBean.ContentPageBean.PageBean collect) {
                pageRecords.remove(collect);
                mPresenter.deleteCollect(collect.getId());
                collectionListAdapter.notifyDataSetChanged();
            }
        });
        rvMedias.setAdapter(collectionListAdapter);
        collectionListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes pageRecords, which matches the adapter's rows because the
                // adapter was built from this list and deletes also remove from it. The item's
                // content type and id then open its detail screen.
                CollectListResponse.ResultBean.ContentPageBean.PageBean pageRecord = pageRecords.get(position);
                //进入详情
                PageUtil.enterDetail(pageRecord.getContentType(), pageRecord.getContentId(), CollectionActivity.this, 0);
            }
        });
    }
}
