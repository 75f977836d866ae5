/*
 * Fills a music-style home row, view type 600, with six rounded images. The image URLs come from a
 * fixed list that is rebuilt on every bind. The News data is not read, so every row of this type
 * shows the same images.
 */
package com.dradaza.opera.ui.adapter.provider;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dradaza.opera.R;
import com.dradaza.opera.model.entity.News;
import com.dradaza.opera.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class MusicItemProvider extends BaseNewsItemProvider2 {
    public MusicItemProvider(String channelCode) {
        super(channelCode);
    }

    @Override
    protected void setData(BaseViewHolder helper, News data) {
        // Entries 4 and 5 repeat entries 0 and 1, so iv_5 and iv_6 show the same pictures as iv_1
        // and iv_2.
        List<String> mList = new ArrayList<>();
        mList.add("http://img1.imgtn.bdimg.com/it/u=4012899651,2001605546&fm=26&gp=0.jpg");
        mList.add("http://img2.imgtn.bdimg.com/it/u=2531687314,2909924540&fm=26&gp=0.jpg");
        mList.add("http://img5.imgtn.bdimg.com/it/u=3968768913,2747282394&fm=200&gp=0.jpg");
        mList.add("http://img3.imgtn.bdimg.com/it/u=2530932940,3481766637&fm=26&gp=0.jpg");
        mList.add("http://img1.imgtn.bdimg.com/it/u=4012899651,2001605546&fm=26&gp=0.jpg");
        mList.add("http://img2.imgtn.bdimg.com/it/u=2531687314,2909924540&fm=26&gp=0.jpg");
        // List index i goes to view iv_(i+1). The list must hold at least six entries, or get(5)
        // throws IndexOutOfBoundsException.
        GlideUtils.loadWithFillet(mContext, mList.get(0), (ImageView) helper.getView(R.id.iv_1), 5);
        GlideUtils.loadWithFillet(mContext, mList.get(1), (ImageView) helper.getView(R.id.iv_2), 5);
        GlideUtils.loadWithFillet(mContext, mList.get(2), (ImageView) helper.getView(R.id.iv_3), 5);
        GlideUtils.loadWithFillet(mContext, mList.get(3), (ImageView) helper.getView(R.id.iv_4), 5);
        GlideUtils.loadWithFillet(mContext, mList.get(4), (ImageView) helper.getView(R.id.iv_5), 5);
        GlideUtils.loadWithFillet(mContext, mList.get(5), (ImageView) helper.getView(R.id.iv_6), 5);
    }

    @Override
    public int viewType() {
        // Differs from the 500 and 700 returned by the video and picture providers, so each row
        // kind keeps its own layout.
        return 600;
    }

    @Override
    public int layout() {
        return R.layout.item_home_music;
    }
}
