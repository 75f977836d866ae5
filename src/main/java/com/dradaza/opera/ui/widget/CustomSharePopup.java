/*
 * Shows a bottom share sheet that turns the content type and id given at construction into a link.
 * It sends that link, with the title, description and image URL, to WeChat friends, WeChat
 * Moments, QQ or QZone through ShareUtilCustom. Each platform button builds its own link with a
 * switch on type, calls the share helper and dismisses, while cancel only dismisses. The two
 * WeChat buttons resolve a Platform object through ShareSDK and call ShowShare, whereas the QQ
 * buttons pass the platform name string to showShare.
 */
package com.dradaza.opera.ui.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.lxj.xpopup.core.BottomPopupView;
import com.dradaza.opera.R;
import com.dradaza.opera.share.ShareUtilCustom;

public class CustomSharePopup extends BottomPopupView {
    private final String title;
    private final String imageUrl;
    private final String desc;
    /**
     * Appended to the link as the content id; for type 9 on the WeChat friends button it is sent
     * as a category id instead.
     */
    private final int id;
    /**
     * Chooses the link path: 1 article, 3 video, 4 music, and 9 list on the WeChat friends button
     * only; any other value shares the bare root link.
     */
    private final int type;

    public CustomSharePopup(@NonNull Context context, String title, int id, String imageUrl, String desc, int type) {
        super(context);
        this.title = title;
        this.id = id;
        this.imageUrl = imageUrl;
        this.desc = desc;
        this.type = type;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        //微信好友
        findViewById(R.id.llt_wx).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //article  music  list video
                String url = "http://app.share.example/#/";
                // For example, type 3 with id 42 gives a link ending in #/video?id=42, while type
                // 2 keeps the default root link.
                switch (CustomSharePopup.this.type) {
                    case 1:
                        url = "http://app.share.example/#/article?id=" + id;
                        break;
                    case 3:
                        url = "http://app.share.example/#/video?id=" + id;
                        break;
                    case 4:
                        url = "http://app.share.example/#/music?id=" + id;
                        break;
                    // Only this button handles type 9; the other three buttons share the root link
                    // for it.
                    case 9:
                        url = "http://app.share.example/#/list?categoryId=" + id;
                        break;
                }
                String platformToShare = Wechat.NAME;
                Platform pf = ShareSDK.getPlatform(platformToShare);
                ShareUtilCustom.ShowShare(getContext(), desc, url, imageUrl, title, pf);
                // The sheet is dismissed right after the share call returns, without waiting for
                // the share's outcome.
                dismiss();
            }
        });

        //微信朋友圈
        findViewById(R.id.llt_wx_p).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //article  music  list video
                String url = "http://app.share.example/#/";
                // Uses the same mapping as the friends button minus type 9, so type 9 yields the
                // root link here.
                switch (CustomSharePopup.this.type) {
                    case 1:
                        url = "http://app.share.example/#/article?id=" + id;
                        break;
                    case 3:
                        url = "http://app.share.example/#/video?id=" + id;
                        break;
                    case 4:
                        url = "http://app.share.example/#/music?id=" + id;
                        break;

                }
                String platformToShare = WechatMoments.NAME;
                Platform pf = ShareSDK.getPlatform(platformToShare);
                ShareUtilCustom.ShowShare(getContext(), desc, url, imageUrl, title, pf);
                dismiss();
            }
        });

        //QQ
        findViewById(R.id.llt_qq).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //article  music  list video
                String url = "http://app.share.example/#/";
                switch (CustomSharePopup.this.type) {
                    case 1:
                        url = "http://app.share.example/#/article?id=" + id;
                        break;
                    case 3:
                        url = "http://app.share.example/#/video?id=" + id;
                        break;
                    case 4:
                        url = "http://app.share.example/#/music?id=" + id;
                        break;

                }
                String platformToShare = QQ.NAME;
                // QQ and QZone use the lowercase showShare overload, which takes the platform name
                // rather than a resolved Platform object.
                ShareUtilCustom.showShare(getContext(), desc, url, imageUrl, title, platformToShare);
                dismiss();
            }
        });
        //QQ空间
        findViewById(R.id.llt_q_zero).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //article  music  list video
                String url = "http://app.share.example/#/";
                switch (CustomSharePopup.this.type) {
                    case 1:
                        url = "http://app.share.example/#/article?id=" + id;
                        break;
                    case 3:
                        url = "http://app.share.example/#/video?id=" + id;
                        break;
                    case 4:
                        url = "http://app.share.example/#/music?id=" + id;
                        break;

                }
                String platformToShare = QZone.NAME;
                ShareUtilCustom.showShare(getContext(), desc, url, imageUrl, title, platformToShare);
                dismiss();
            }
        });
        //取消
        findViewById(R.id.tv_cancel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel closes the sheet without sharing anything.
                dismiss();
            }
        });
    }

    @Override
    protected void onShow() {
        super.onShow();
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.custom_share_popup;
    }
}
