/*
 * Shared row binder for any content type that implements ContentItem. It shows a cover with
 * corners rounded by 5 dp, then the title, the summary and a relative time. Subclasses only fix
 * the type parameter and pass their list through.
 */
package com.dradaza.opera.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradaza.opera.R;
import com.dradaza.opera.model.response.ContentItem;
import com.dradaza.opera.utils.GlideUtils;
import com.dradaza.opera.utils.TimeUtils;

import java.util.List;

/**
 * One content per row: cover on the left, title, summary and time on the right.
 */
public class ContentListAdapter<T extends ContentItem> extends BaseQuickAdapter<T, BaseViewHolder> {

    public ContentListAdapter(@Nullable List<T> data) {
        // Every subclass uses this same row layout, so the layout must contain iv_image, tv_title,
        // tv_desc and tv_time.
        super(R.layout.item_content_text, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, T item) {
        // The radius is in dp; GlideUtils turns it into pixels before cropping.
        GlideUtils.loadWithFillet(mContext, item.getContentImages(), (ImageView) helper.getView(R.id.iv_image), 5);
        ((TextView) helper.getView(R.id.tv_title)).setText(item.getCategoryTitle());
        ((TextView) helper.getView(R.id.tv_desc)).setText(item.getContentDesc());
        ((TextView) helper.getView(R.id.tv_time)).setText(TimeUtils.getSubTime(item.getCreateTime()));
    }
}
