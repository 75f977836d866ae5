/*
 * Offers two static ways to share a link through ShareSDK. ShowShare checks the link, fills in a
 * default title and text, builds webpage share parameters and calls the given platform directly,
 * turning a failure into a toast. showShare passes the raw values to the OnekeyShare panel with no
 * checks. The static mContext that ShowShare sets is what the later error callback uses for its
 * toast.
 */
package com.dradaza.opera.share;

import android.content.Context;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.wechat.utils.WechatClientNotExistException;

import com.dradaza.opera.R;

import java.util.HashMap;

/**
 * 分享
 */
public class ShareUtilCustom {

  /**
   * Set to the application context on each ShowShare call so the asynchronous error callback can
   * still toast without the static field holding the caller's Activity.
   */
  public static Context mContext;
  private static final String TAG = "ShareUtilCustom";
  private static NotificationCompat.Builder mBuilder;

  /**
   * @param context
   * @param text    分享文本
   * @param url     分享链接
   * @param imgUrl  分享图片路径
   * @param title   分享标题
   */
  public static void ShowShare(Context context, String text, String url, String imgUrl, String title,
      Platform platform) {
    Log.i(TAG, "ShowShare");

    // Without a link nothing is shared: the call logs, shows the failure toast and returns before
    // any parameters are built.
    if (TextUtils.isEmpty(url)) {
      Log.e(TAG, "url = " + url + ", title = " + title);
      Toast.makeText(context, R.string.ysj_share_fail_null, Toast.LENGTH_SHORT).show();
      return;
    }
    if (TextUtils.isEmpty(title)) {
      title = context.getString(R.string.ysj_share);
    }
    if (TextUtils.isEmpty(text)) {
      text = context.getString(R.string.ysj_share);
    }

    mContext = context.getApplicationContext();

    Platform.ShareParams sp = new Platform.ShareParams();
    sp.setText(text);
    sp.setTitle(title);
    if (!TextUtils.isEmpty(imgUrl)) {
      //网络图片
      if (imgUrl.startsWith("http")) {
        sp.setImageUrl(imgUrl);
      } else if (imgUrl.startsWith("/")) {
        //本地图片
        if (imgUrl.length() < 1000) {
          sp.setImagePath(imgUrl);
        }
      }
    }
    sp.setShareType(Platform.SHARE_WEBPAGE);
    // The same link fills the title link, the page link and the site link.
    sp.setTitleUrl(url);
    sp.setUrl(url);
    sp.setSite(context.getString(R.string.app_name));
    sp.setSiteUrl(url);

    platform.setPlatformActionListener(new PlatformActionListener() {
      @Override
      public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        Log.i(TAG, "onComplete");
      }

      @Override
      public void onError(Platform platform, int i, Throwable throwable) {
        // getShareException returns a dedicated message resource for WechatClientNotExistException
        // and the generic failure resource otherwise, including for a null throwable.
        int share_exception = getShareException(throwable);
        Toast.makeText(mContext, share_exception, Toast.LENGTH_SHORT).show();
        Log.i(TAG, "onError");
      }

      @Override
      public void onCancel(Platform platform, int i) {

      }
    });
    platform.share(sp);
  }

  private static int getShareException(Throwable throwable) {
    int resourceId = R.string.ysj_share_fail_error;
    if (throwable != null) {
      if (throwable instanceof WechatClientNotExistException) {
        resourceId = R.string.ysj_share_fail_no_wechat_client;
        return resourceId;
      }
    }
    return resourceId;
  }

  public static void showShare(Context context, String text, String url, String imgUrl, String title,
      String name) {
    OnekeyShare oks = new OnekeyShare();
    oks.setImageUrl(imgUrl);
    oks.setTitleUrl(url);
    oks.setText(text);
    oks.setTitle(title);
    oks.setPlatform(name);
    oks.show(context);
  }
}
