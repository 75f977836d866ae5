/*
 * Binds collected contents to rows showing a rounded cover, a title and a relative time, plus a
 * delete button that appears only in edit mode. A tap on delete hands the bound item to the
 * registered listener. This adapter removes nothing itself; the listener decides what happens.
 */
package com.dradaza.opera.ui.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradaza.opera.R;
import com.dradaza.opera.model.response.CollectListResponse;
import com.dradaza.opera.utils.GlideUtils;
import com.dradaza.opera.utils.TimeUtils;

import java.util.List;

/**
 * 收藏列表。In edit mode each row shows a delete button that hands the row to the listener.
 */
public class CollectionListAdapter extends BaseQuickAdapter<CollectListResponse.ResultBean.ContentPageBean.PageBean, BaseViewHolder> {

    /**
     * Shared by every row; setEditState flips it.
     */
    private boolean isEdit = false;
    /**
     * May stay null, in which case a tap on delete does nothing.
     */
    private OnClickDeleteListener onClickDeleteListener;

    public CollectionListAdapter(@Nullable List<CollectListResponse.ResultBean.ContentPageBean.PageBean> data) {
        super(R.layout.item_collection, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final CollectListResponse.ResultBean.ContentPageBean.PageBean item) {
        GlideUtils.loadWithFillet(mContext, item.getContentImages(), (ImageView) helper.getView(R.id.iv_image), 5);
        ((TextView) helper.getView(R.id.tv_title)).setText(item.getCategoryTitle());
        ((TextView) helper.getView(R.id.tv_time)).setText(TimeUtils.getSubTime(item.getCreateTime()));
        View delete = helper.getView(R.id.tv_delete);
        // Visibility is set on each bind because rows are recycled and could otherwise keep the
        // state of an earlier item.
        delete.setVisibility(isEdit ? View.VISIBLE : View.GONE);
        // The listener is attached again on each bind so that it captures the item now bound to
        // the row, not the one bound before recycling.
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickDeleteListener != null) {
                    onClickDeleteListener.onDelete(item);
                }
            }
        });
    }

    /**
     * 切换编辑状态
     */
    public void setEditState() {
        isEdit = !isEdit;
        // Rebinding every row is what shows or hides the delete buttons on rows already on screen.
        notifyDataSetChanged();
    }

    public boolean isEdit() {
        return isEdit;
    }

    public void setOnClickDeleteListener(OnClickDeleteListener onClickDeleteListener) {
        this.onClickDeleteListener = onClickDeleteListener;
    }

    public interface OnClickDeleteListener {
        void onDelete(CollectListResponse.ResultBean.ContentPageBean.PageBean collect);
    }
}
