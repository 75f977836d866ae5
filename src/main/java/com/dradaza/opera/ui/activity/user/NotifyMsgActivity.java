/*
 * Lists the locally stored PushRecord rows in reversed order and lets the user edit, select all
 * and delete them. onResume reloads from LitePal each time and builds a new adapter, so rows
 * changed elsewhere show up. onClick switches edit mode, marks every record selected, or deletes
 * the selected rows and reloads. pushRecords is the same list the adapter displays, so selection
 * flags and item positions line up between the two. Opening the screen also resets the
 * "has_new_message" preference to false.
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
import com.dradaza.opera.model.entity.PushRecord;
import com.dradaza.opera.ui.adapter.PushListAdapter;
import com.dradaza.opera.utils.PageUtil;
import com.dradaza.opera.utils.PreUtils;
import com.dradaza.uikit.powerfulrecyclerview.PowerfulRecyclerView;

import java.util.Collections;
import java.util.List;

import org.litepal.crud.DataSupport;

public class NotifyMsgActivity extends BaseActivity {
    @Bind(R.id.fl_content)
    FrameLayout mFlContent;
    @Bind(R.id.rv_medias)
    PowerfulRecyclerView rvMedias;
    @Bind(R.id.tv_sub_title)
    TextView tvSubTitle;
    @Bind(R.id.llt_delete)
    View lltDelete;
    /**
     * Null until the first load in onResume; replaced by a fresh list on every reload.
     */
    private List<PushRecord> pushRecords;
    private PushListAdapter pushListAdapter;

    @Override
    public void initView() {
        super.initView();
        initHeaderView("通知", "编辑");
        // The StateView is injected into the content frame and switches between loading, empty and
        // list content.
        mStateView = StateView.inject(mFlContent);
        mStateView.setLoadingResource(R.layout.page_loading);
        mStateView.setEmptyResource(R.layout.page_msg_empty);
        //重置状态
        PreUtils.putBoolean("has_new_message", false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume also covers the first display, since initView does not load
        // data.
        selectPushRecordData();
    }

    @OnClick({R.id.tv_sub_title, R.id.tv_delete, R.id.tv_select_all})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_sub_title:
                //编辑
                if (pushListAdapter != null) {
                    // setEditState switches the adapter's mode; the header text and delete bar are
                    // then set from isEdit, so they always follow the adapter.
                    pushListAdapter.setEditState();
                    tvSubTitle.setText(pushListAdapter.isEdit() ? "取消" : "编辑");
                    lltDelete.setVisibility(!pushListAdapter.isEdit() ? View.GONE : View.VISIBLE);
                }
                break;
            case R.id.tv_select_all:
                //全选
                if (pushListAdapter != null && pushRecords != null) {
                    for (int i = 0; i < pushRecords.size(); i++) {
                        // The flags are set on the same objects the adapter holds, so
                        // notifyDataSetChanged is enough to redraw them as selected.
                        pushRecords.get(i).setSelected(true);
                    }
                    pushListAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.tv_delete:
                //删除
                for (int i = 0; i < pushRecords.size(); i++) {
                    PushRecord pushRecord = pushRecords.get(i);
                    if (pushRecord.isSelected()) {
                        // Each selected record is removed from the database with LitePal's
                        // delete(); the in-memory list is left alone and replaced by the reload
                        // below.
                        pushRecord.delete();
                    }
                }
                // The reload creates a new adapter, and the header text and delete bar are reset
                // from that adapter's isEdit.
                selectPushRecordData();
                break;
        }
    }

    private void selectPushRecordData() {
        // findAll reads every PushRecord row.
        pushRecords = DataSupport.findAll(PushRecord.class);
        if (pushRecords != null && pushRecords.size() > 0) {
            mStateView.showContent();
            // Reversed in place, so the last row findAll returns is shown at position 0.
            Collections.reverse(pushRecords);
            pushListAdapter = new PushListAdapter(pushRecords);
            pushListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // This position matches pushRecords because the adapter holds the same
                    // reversed list.
                    PushRecord pushRecord = pushRecords.get(position);
                    PageUtil.enterDetail(pushRecord.getType(), pushRecord.getContentId(), NotifyMsgActivity.this, 0);
                }
            });
            rvMedias.setAdapter(pushListAdapter);
            tvSubTitle.setText(pushListAdapter.isEdit() ? "取消" : "编辑");
            // The delete bar is visible only in edit mode; for example isEdit false gives GONE and
            // a "编辑" header.
            lltDelete.setVisibility(!pushListAdapter.isEdit() ? View.GONE : View.VISIBLE);
        } else {
            // With no rows the empty layout is shown; the previous adapter and header text are
            // left as they were.
            mStateView.showEmpty();
        }
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_collection;
    }

    @Override
    protected BasePresenter createPresenter() {
        // This screen has no presenter.
        return null;
    }
}
