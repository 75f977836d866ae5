/*
 * Banner page holder that builds a center-cropped ImageView and loads the page's image URL into
 * it.
 */
package com.dradaza.opera.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.dradaza.opera.utils.GlideUtils;
import com.ms.banner.holder.BannerViewHolder;

/**
 * Banner page: one ImageView showing the page's image URL.
 */
public class CustomViewHolder implements BannerViewHolder<String> {

    /**
     * Set by createView; onBind draws into whichever view was created last.
     */
    private ImageView mImageView;

    @Override
    public View createView(Context context) {
        mImageView = new ImageView(context);
        // Center-cropping fills the whole banner area, trimming any part of the image that does
        // not fit.
        mImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return mImageView;
    }

    @Override
    public void onBind(Context context, int position, String data) {
        GlideUtils.load(context, data, mImageView);
    }
}
