/*
 * Lists MediaRecord rows from the local LitePal database, in reverse of the order findAll returns
 * them. Each onResume and each deletion reloads everything through selectMediaRecordData. That
 * reload rebuilds the adapter and resets the subtitle and delete bar, or shows the empty page when
 * there are no rows. The subtitle toggles edit mode, select-all marks every loaded record, and
 * delete removes the marked rows before reloading.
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
import com.dradaza.opera.base.BasePresenter;
import com.dradaza.opera.model.entity.MediaRecord;
import com.dradaza.opera.ui.adapter.HistoryListAdapter;
import com.dradaza.opera.utils.PageUtil;
import com.dradaza.uikit.powerfulrecyclerview.PowerfulRecyclerView;

import java.util.Collections;
import java.util.List;

import org.litepal.crud.DataSupport;

public class HistoryActivity extends BaseActivity {
    @Bind(R.id.fl_content)
    FrameLayout mFlContent;
    @Bind(R.id.rv_medias)
    PowerfulRecyclerView rvMedias;
    @Bind(R.id.tv_sub_title)
    TextView tvSubTitle;
    @Bind(R.id.llt_delete)
    View lltDelete;

    /**
     * Replaced on every reload and nulled when there are no records; the subtitle and select-all
     * handlers check for that null.
     */
    private HistoryListAdapter historyListAdapter;
    /**
     * The same list object the adapter displays, so selection flags set here show in the list.
     */
    private List<MediaRecord> mediaRecords;

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is used, so mPresenter stays null in this screen.
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_collection;
    }

    @Override
    protected void onResume() {
        super.onResume();
        selectMediaRecordData();
    }

    private void selectMediaRecordData() {
        mediaRecords = DataSupport.findAll(MediaRecord.class);
        if (mediaRecords != null && mediaRecords.size() > 0) {
            mStateView.showContent();
            //列表数据反转
            Collections.reverse(mediaRecords);

            // The adapter is new on every reload, so the subtitle and delete bar below are set
            // again from its isEdit rather than kept from the old adapter.
            historyListAdapter = new HistoryListAdapter(mediaRecords);
            historyListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // position indexes mediaRecords directly. This holds because the adapter
                    // was built on this same reversed list.
                    MediaRecord mediaRecord = mediaRecords.get(position);
                    PageUtil.enterDetail(mediaRecord.getType(),mediaRecord.getContentId(),HistoryActivity.this,0);
                }
            });

            rvMedias.setAdapter(historyListAdapter);
            tvSubTitle.setText(historyListAdapter.isEdit() ? "取消" : "编辑");
            lltDelete.setVisibility(historyListAdapter.isEdit() ? View.VISIBLE : View.GONE);
        } else {
            // With a null adapter the subtitle and select-all taps do nothing, and the empty
            // subtitle leaves no visible text to tap.
            historyListAdapter = null;
            tvSubTitle.setText("");
            lltDelete.setVisibility(View.GONE);
            mStateView.showEmpty();
        }
    }

    @OnClick({R.id.tv_delete, R.id.tv_select_all, R.id.tv_sub_title})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_sub_title:
                if (historyListAdapter != null) {
                    // The label and delete bar are read from isEdit after the call, so they follow
                    // whatever state the adapter ends up in.
                    historyListAdapter.setEditState();
                    tvSubTitle.setText(historyListAdapter.isEdit() ? "取消" : "编辑");
                    lltDelete.setVisibility(historyListAdapter.isEdit() ? View.VISIBLE : View.GONE);
                }
                break;
            case R.id.tv_select_all:
                if (historyListAdapter != null && mediaRecords != null) {
                    // Marks are set on the loaded objects only, and notifyDataSetChanged redraws
                    // the list so the marks appear.
                    for (int i = 0; i < mediaRecords.size(); i++) {
                        mediaRecords.get(i).setSelected(true);
                    }
                    historyListAdapter.notifyDataSetChanged();
                }
                break;

            case R.id.tv_delete:
                // Each marked record is deleted from the database, then the table is read again;
                // for example, with 5 records of which 2 are marked, the reload finds 3 rows and
                // builds a fresh list of 3.
                for (int i = 0; i < mediaRecords.size(); i++) {
                    MediaRecord mediaRecord = mediaRecords.get(i);
                    if (mediaRecord.isSelected()) {
                        mediaRecord.delete();
                    }
                }
                selectMediaRecordData();
                break;
        }
    }

    @Override
    public void initView() {
        super.initView();
        initHeaderView("历史记录", null);
        // selectMediaRecordData calls showContent or showEmpty on mStateView, so it is injected
        // over mFlContent here with its loading, error and empty layouts.
        mStateView = StateView.inject(mFlContent);
        mStateView.setLoadingResource(R.layout.page_loading);
        mStateView.setRetryResource(R.layout.page_net_error);
        mStateView.setEmptyResource(R.layout.page_history_empty);
        mStateView.showEmpty();
    }
}
