/*
 * Fills a video-style home row, view type 500, with four rounded images from a fixed URL list that
 * is rebuilt on every bind. The News data is not read, so every row of this type shows the same
 * four images.
 */
package com.dradaza.opera.ui.adapter.provider;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dradaza.opera.R;
import com.dradaza.opera.model.entity.News;
import com.dradaza.opera.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class VideoItemProvider extends BaseNewsItemProvider2 {
    public VideoItemProvider(String channelCode) {
        super(channelCode);
    }

    @Override
    protected void setData(BaseViewHolder helper, News data) {
        // These four URLs are the first four used by the music provider. Index i goes to view
        // iv_(i+1), so the list needs at least four entries.
        List<String> mList = new ArrayList<>();
        mList.add("http://img1.imgtn.bdimg.com/it/u=4012899651,2001605546&fm=26&gp=0.jpg");
        mList.add("http://img2.imgtn.bdimg.com/it/u=2531687314,2909924540&fm=26&gp=0.jpg");
        mList.add("http://img5.imgtn.bdimg.com/it/u=3968768913,2747282394&fm=200&gp=0.jpg");
        mList.add("http://img3.imgtn.bdimg.com/it/u=2530932940,3481766637&fm=26&gp=0.jpg");
        GlideUtils.loadWithFillet(mContext, mList.get(0), (ImageView) helper.getView(R.id.iv_1), 5);
        GlideUtils.loadWithFillet(mContext, mList.get(1), (ImageView) helper.getView(R.id.iv_2), 5);
        GlideUtils.loadWithFillet(mContext, mList.get(2), (ImageView) helper.getView(R.id.iv_3), 5);
        GlideUtils.loadWithFillet(mContext, mList.get(3), (ImageView) helper.getView(R.id.iv_4), 5);

    }

    @Override
    public int viewType() {
        // Differs from 600 and 700, so video rows keep their own four-image layout.
        return 500;
    }

    @Override
    public int layout() {
        return R.layout.item_home_video;
    }
}
