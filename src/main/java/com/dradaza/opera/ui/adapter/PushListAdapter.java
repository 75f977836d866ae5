/*
 * Binds push notification records to rows with a title, a description and a formatted time, plus
 * an edit-mode check box. The box writes its state into the record's selected flag, so the
 * selection lives in the data list.
 */
package com.dradaza.opera.ui.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradaza.opera.R;
import com.dradaza.opera.model.entity.PushRecord;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 通知列表。In edit mode a check box in front of each row marks the record for deletion.
 */
public class PushListAdapter extends BaseQuickAdapter<PushRecord, BaseViewHolder> {

    /**
     * Shared by every row; setEditState flips it.
     */
    private boolean isEdit = false;

    public PushListAdapter(@Nullable List<PushRecord> data) {
        super(R.layout.item_push_msg, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final PushRecord item) {
        final CheckBox cbSelect = helper.getView(R.id.cb_select);
        cbSelect.setVisibility(isEdit ? View.VISIBLE : View.GONE);
        // The box is reset from the record on each bind, so a recycled row never keeps the
        // previous item's check.
        cbSelect.setChecked(item.isSelected());
        cbSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isChecked already holds the new state when the click arrives.
                item.setSelected(cbSelect.isChecked());
            }
        });
        ((TextView) helper.getView(R.id.tv_title)).setText(item.getTitle());
        ((TextView) helper.getView(R.id.tv_desc)).setText(item.getContentDes());
        ((TextView) helper.getView(R.id.tv_time)).setText(
                new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(item.getTime())));
    }

    /**
     * 切换编辑状态
     */
    public void setEditState() {
        isEdit = !isEdit;
        // Rebinding every row shows or hides the check boxes on rows already on screen.
        notifyDataSetChanged();
    }

    public boolean isEdit() {
        return isEdit;
    }
}
