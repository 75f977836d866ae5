/*
 * Fills the large centred-picture news row, which has two states. Video news shows the play icon,
 * the formatted duration and the video's large cover image. Other news hides the play icon and
 * shows a gallery count with an icon, or nothing when there is exactly one image. It then loads
 * the first list image with rounded corners. The channel passed in is handed to
 * BaseNewsItemProvider.
 */
package com.dradaza.opera.ui.adapter.provider.news;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dradaza.opera.R;
import com.dradaza.opera.model.entity.News;
import com.dradaza.opera.utils.GlideUtils;
import com.dradaza.opera.utils.TimeUtils;
import com.dradaza.opera.utils.UIUtils;

public class CenterPicNewsItemProvider extends BaseNewsItemProvider {

    public CenterPicNewsItemProvider(String channel) {
        super(channel);
    }

    @Override
    protected void setData(BaseViewHolder helper, News data) {
        TextView tvRight = helper.getView(R.id.tv_bottom_right);
        //判断是否为视频新闻
        if (data.has_video) {
            helper.setVisible(R.id.iv_play, true);
            // Clears any gallery icon that a recycled view may still carry from a picture item.
            tvRight.setCompoundDrawables(null, null, null, null);
            helper.setText(R.id.tv_bottom_right, TimeUtils.secToTime(data.video_duration));
            GlideUtils.load(mContext, data.video_detail_info.detail_video_large_image.url, (ImageView) helper.getView(R.id.iv_img));
        } else {
            helper.setVisible(R.id.iv_play, false);
            //只有一张图片时不显示图集图标
            if (data.gallary_image_count == 1) {
                tvRight.setCompoundDrawables(null, null, null, null);
                helper.setText(R.id.tv_bottom_right, "");
            } else {
                Drawable drawable = mContext.getResources().getDrawable(R.mipmap.icon_picture_group);
                tvRight.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                // For example, a count of 5 shows 5 followed by the img_unit string.
                helper.setText(R.id.tv_bottom_right, data.gallary_image_count + UIUtils.getString(R.string.img_unit));
            }
            // Replacing the list/300x196 segment with large requests a bigger image than the list
            // thumbnail. image_list must hold at least one entry, because get(0) throws on an
            // empty list.
            GlideUtils.loadWithFillet(mContext,
                    data.image_list.get(0).url.replace("list/300x196", "large"),
                    (ImageView) helper.getView(R.id.iv_img), 8);
        }

    }

    @Override
    public int viewType() {
        return 200;
    }

    @Override
    public int layout() {
        return R.layout.item_center_pic_news;
    }
}
