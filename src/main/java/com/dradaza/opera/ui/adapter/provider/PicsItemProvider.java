/*
 * Fills a picture-gallery home row, view type 700, with seven rounded images from a fixed URL
 * list. A tap on any image opens ImageViewPagerActivity with the whole list and the index of the
 * tapped picture. The list is rebuilt on each bind and captured by that bind's click listeners, so
 * each row's listeners send the list that row is showing. The News data is not read.
 */
package com.dradaza.opera.ui.adapter.provider;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dradaza.opera.R;
import com.dradaza.opera.model.entity.News;
import com.dradaza.opera.ui.activity.ImageViewPagerActivity;
import com.dradaza.opera.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class PicsItemProvider extends BaseNewsItemProvider2 {
    public PicsItemProvider(String channelCode) {
        super(channelCode);
    }

    @Override
    protected void setData(BaseViewHolder helper, News data) {
        // Declared as List but created as an ArrayList. The casts in the listeners depend on this,
        // and another List type would throw ClassCastException on click.
        List<String> mList = new ArrayList<>();
        mList.add("http://img1.imgtn.bdimg.com/it/u=4012899651,2001605546&fm=26&gp=0.jpg");
        mList.add("http://img2.imgtn.bdimg.com/it/u=2531687314,2909924540&fm=26&gp=0.jpg");
        mList.add("http://img4.imgtn.bdimg.com/it/u=1906353028,3678006142&fm=26&gp=0.jpg");
        mList.add("http://img4.imgtn.bdimg.com/it/u=3154966992,3188490884&fm=26&gp=0.jpg");
        mList.add("http://img0.imgtn.bdimg.com/it/u=3806494802,36056788&fm=26&gp=0.jpg");
        mList.add("http://img0.imgtn.bdimg.com/it/u=4255081596,918378550&fm=26&gp=0.jpg");
        // This seventh entry, index 6, is shown in iv_0, not at the end of the row.
        mList.add("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1553092973627&di=3a16e5a51dffaf22737fb031426ab45c&imgtype=0&src=http%3A%2F%2Fdingyue.nosdn.127.net%2FX86xIokyCZuEp12jN2r9w5KGQXGK4VaZYfoX4FhMuG4hA1535088432345.jpg");
        GlideUtils.loadWithFillet(mContext, mList.get(0), (ImageView) helper.getView(R.id.iv_1), 5);
        // iv_0 takes index 6, while iv_1 to iv_6 take indexes 0 to 5, so the view order and the
        // list order differ only for iv_0.
        GlideUtils.loadWithFillet(mContext, mList.get(6), (ImageView) helper.getView(R.id.iv_0), 5);
        GlideUtils.loadWithFillet(mContext, mList.get(1), (ImageView) helper.getView(R.id.iv_2), 5);
        GlideUtils.loadWithFillet(mContext, mList.get(2), (ImageView) helper.getView(R.id.iv_3), 5);
        GlideUtils.loadWithFillet(mContext, mList.get(3), (ImageView) helper.getView(R.id.iv_4), 5);
        GlideUtils.loadWithFillet(mContext, mList.get(4), (ImageView) helper.getView(R.id.iv_5), 5);
        GlideUtils.loadWithFillet(mContext, mList.get(5), (ImageView) helper.getView(R.id.iv_6), 5);

        //查看
        helper.getView(R.id.iv_0).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, ImageViewPagerActivity.class);
                // 6 is the list index of the URL loaded into iv_0, so the pager starts on the
                // picture that was tapped.
                intent.putExtra(ImageViewPagerActivity.POSITION, 6);
                // putStringArrayListExtra accepts only an ArrayList, hence the cast. The whole
                // list goes along so the pager can page through every image.
                intent.putStringArrayListExtra(ImageViewPagerActivity.IMAGE_URLS, (ArrayList<String>) mList );
                mContext.startActivity(intent);
            }
        });
        helper.getView(R.id.iv_1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, ImageViewPagerActivity.class);
                // For iv_k with k from 1 to 6, the position passed is k - 1. For example, iv_3
                // passes 2, which is the index of the URL loaded into iv_3.
                intent.putExtra(ImageViewPagerActivity.POSITION, 0);
                intent.putStringArrayListExtra(ImageViewPagerActivity.IMAGE_URLS, (ArrayList<String>) mList );
                mContext.startActivity(intent);
            }
        });
        helper.getView(R.id.iv_2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, ImageViewPagerActivity.class);
                intent.putExtra(ImageViewPagerActivity.POSITION, 1);
                intent.putStringArrayListExtra(ImageViewPagerActivity.IMAGE_URLS, (ArrayList<String>) mList );
                mContext.startActivity(intent);
            }
        });
        helper.getView(R.id.iv_3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, ImageViewPagerActivity.class);
                intent.putExtra(ImageViewPagerActivity.POSITION, 2);
                intent.putStringArrayListExtra(ImageViewPagerActivity.IMAGE_URLS, (ArrayList<String>) mList );
                mContext.startActivity(intent);
            }
        });
        helper.getView(R.id.iv_4).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, ImageViewPagerActivity.class);
                intent.putExtra(ImageViewPagerActivity.POSITION, 3);
                intent.putStringArrayListExtra(ImageViewPagerActivity.IMAGE_URLS, (ArrayList<String>) mList );
                mContext.startActivity(intent);
            }
        });
        helper.getView(R.id.iv_5).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, ImageViewPagerActivity.class);
                intent.putExtra(ImageViewPagerActivity.POSITION, 4);
                intent.putStringArrayListExtra(ImageViewPagerActivity.IMAGE_URLS, (ArrayList<String>) mList );
                mContext.startActivity(intent);
            }
        });
        helper.getView(R.id.iv_6).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, ImageViewPagerActivity.class);
                intent.putExtra(ImageViewPagerActivity.POSITION, 5);
                intent.putStringArrayListExtra(ImageViewPagerActivity.IMAGE_URLS, (ArrayList<String>) mList );
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int viewType() {
        // Kept apart from 500 and 600 so that gallery rows are never bound with another provider's
        // layout.
        return 700;
    }

    @Override
    public int layout() {
        return R.layout.item_home_pics;
    }
}
