package com.dradaza.opera.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

/**
 * Image loading through Glide.
 */
public class GlideUtils {

    public static void load(Context context, String url, ImageView iv) {
        Glide.with(context).load(url).into(iv);
    }

    /**
     * Center-cropped with rounded corners; radius in dp.
     */
    public static void loadWithFillet(Context context, String url, ImageView iv, int radius) {
        loadWithFillet1(context, url, iv, UIUtils.dip2Px(radius));
    }

    /**
     * Center-cropped with rounded corners; radius in pixels (the music disc).
     */
    public static void loadWithFillet1(Context context, String url, ImageView iv, int radius) {
        RequestOptions options = new RequestOptions()
                .transforms(new CenterCrop(), new RoundedCorners(radius));
        Glide.with(context).load(url).apply(options).into(iv);
    }
}
