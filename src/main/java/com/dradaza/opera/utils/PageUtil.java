/*
 * Opens the detail screen that matches a content's type, passing its id under
 * NewsDetailBaseActivity.CONTENT_ID, once the user's level is high enough.
 */
package com.dradaza.opera.utils;

import android.content.Context;
import android.content.Intent;

import com.dradaza.opera.presenter.UserManager;
import com.dradaza.opera.ui.activity.ImageTextDetailActivity;
import com.dradaza.opera.ui.activity.MusicDetailActivity;
import com.dradaza.opera.ui.activity.NewsDetailBaseActivity;
import com.dradaza.opera.ui.activity.VideoDetailActivity;

/**
 * Opens the detail screen of a content by its type.
 */
public class PageUtil {

    /**
     * 1, 2 image-text, 3 video, 4 music. Content above the user's level is not opened.
     */
    public static void enterDetail(int contentType, int contentId, Context context, int userLevel) {
        // For example, content at level 3 opened by a level 2 user shows the toast and opens
        // nothing; equal levels pass.
        if (userLevel > UserManager.getUserLevel()) {
            UIUtils.showToast("等级不足，无法查看");
            return;
        }
        Class<?> cls;
        switch (contentType) {
            case 1:
            case 2:
                cls = ImageTextDetailActivity.class;
                break;
            case 3:
                cls = VideoDetailActivity.class;
                break;
            case 4:
                cls = MusicDetailActivity.class;
                break;
            default:
                // An unknown type such as 5 returns without any message.
                return;
        }
        Intent intent = new Intent(context, cls);
        // Every detail screen reads the id from the same extra key.
        intent.putExtra(NewsDetailBaseActivity.CONTENT_ID, contentId);
        context.startActivity(intent);
    }
}
