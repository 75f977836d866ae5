/*
 * Opens image-text details of types 1 and 2 from MainActivity through PageUtil.enterDetail and
 * checks the title, time label and WebView body. It also checks that an unknown id ends on the
 * retry page. shows searches the view tree for a visible TextView with the given text.
 */
package com.dradaza.opera.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.dradaza.opera.AppTestCase;
import com.dradaza.opera.R;
import com.dradaza.opera.utils.PageUtil;
import com.dradaza.opera.utils.PreUtils;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ImageTextDetailActivityTest extends AppTestCase {

    @Test
    public void typesOneAndTwoShowTheirTextAndUnknownContentOffersRetry() {
        // Marks the agreement as accepted so MainActivity starts without its popup.
        PreUtils.putBoolean(MainActivity.KEY_AGREE, true);
        MainActivity main = launch(MainActivity.class, null);
        PageUtil.enterDetail(1, 301, main, 0);
        ImageTextDetailActivity news = follow(main, ImageTextDetailActivity.class);
        TextView title = news.findViewById(R.id.tv_detail_title);
        waitFor("detail", () -> "京剧进校园活动举行".equals(title.getText().toString()));
        assertEquals("时间: 2024-05-21", ((TextView) news.findViewById(R.id.tv_time)).getText().toString());
        WebView body = news.findViewById(R.id.wv_content);
        // The body goes through loadDataWithBaseURL, so the shadow's last call holds the HTML.
        assertTrue(shadowOf(body).getLastLoadDataWithBaseURL().data.contains("本周，百名学生走进剧院学唱京剧。"));

        // Type 2 uses the same screen with different content.
        PageUtil.enterDetail(2, 401, main, 0);
        ImageTextDetailActivity talk = follow(main, ImageTextDetailActivity.class);
        TextView title2 = talk.findViewById(R.id.tv_detail_title);
        waitFor("detail", () -> "戏曲名家谈传承".equals(title2.getText().toString()));

        PageUtil.enterDetail(1, 9999, main, 0);
        ImageTextDetailActivity missing = follow(main, ImageTextDetailActivity.class);
        // Content 9999 does not exist, so the state view must show the retry text.
        waitFor("retry page", () -> shows(missing.mStateView, "网络错误，点击重试"));
    }

    private static boolean shows(View view, String text) {
        // isShown is false when the view or any ancestor is hidden, which rules out the whole
        // subtree at once.
        if (!view.isShown()) {
            return false;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        // Depth-first over the children; the first match ends the search.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
