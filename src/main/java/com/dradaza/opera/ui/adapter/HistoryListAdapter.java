/*
 * Binds watch-history records to rows with a cover, a title and how far playback got. In edit mode
 * each row also shows a check box. The box writes its state straight into the record's selected
 * flag, so the data list itself holds the selection.
 */
package com.dradaza.opera.ui.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradaza.opera.R;
import com.dradaza.opera.model.entity.MediaRecord;
import com.dradaza.opera.utils.GlideUtils;
import com.dradaza.opera.utils.TimeUtils;

import java.util.List;

/**
 * 历史记录。In edit mode a check box in front of each row marks the record for deletion.
 */
public class HistoryListAdapter extends BaseQuickAdapter<MediaRecord, BaseViewHolder> {

    /**
     * Shared by every row; setEditState flips it.
     */
    private boolean isEdit = false;

    public HistoryListAdapter(@Nullable List<MediaRecord> data) {
        super(R.layout.item_history, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final MediaRecord item) {
        final CheckBox cbSelect = helper.getView(R.id.cb_select);
        cbSelect.setVisibility(isEdit ? View.VISIBLE : View.GONE);
        // The box is reset from the record on each bind, so a recycled row never shows the
        // previous item's check.
        cbSelect.setChecked(item.isSelected());
        cbSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reading isChecked after the click gives the box's new state, which becomes the
                // record's flag.
                item.setSelected(cbSelect.isChecked());
            }
        });
        // The radius of 5 is in dp.
        GlideUtils.loadWithFillet(mContext, item.getImage(), (ImageView) helper.getView(R.id.iv_image), 5);
        ((TextView) helper.getView(R.id.tv_title)).setText(item.getTitle());
        // playTime is in milliseconds
        ((TextView) helper.getView(R.id.tv_progress)).setText("观看至 " + TimeUtils.secToTime(item.getPlayTime() / 1000));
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
