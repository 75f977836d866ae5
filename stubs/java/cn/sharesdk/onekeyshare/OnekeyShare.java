// Stands in for ShareSDK's OnekeyShare (cn.sharesdk.onekeyshare): shares straight to the one platform set; no client is here, so nothing is sent.
package cn.sharesdk.onekeyshare;

import android.content.Context;

public class OnekeyShare {
    public void setImageUrl(String imageUrl) {
    }

    public void setTitleUrl(String titleUrl) {
    }

    public void setText(String text) {
    }

    public void setTitle(String title) {
    }

    public void setPlatform(String platform) {
    }

    public void show(Context context) {
    }
}
