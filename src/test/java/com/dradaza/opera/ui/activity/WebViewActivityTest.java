package com.dradaza.opera.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.dradaza.opera.AppTestCase;
import com.dradaza.opera.R;
import com.dradaza.opera.utils.PreUtils;
import com.ms.banner.Banner;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WebViewActivityTest extends AppTestCase {

    @Test
    public void bannerLinksAndTheAgreementOpenInTheWebView() {
        PreUtils.putBoolean(MainActivity.KEY_AGREE, true);
        MainActivity main = launch(MainActivity.class, null);
        final View home = main.getSupportFragmentManager().findFragmentByTag("tab_0").getView();
        waitFor("banner pages", () -> find(home, Banner.class) != null
                && find(find(home, Banner.class), ViewPager.class).getChildCount() == 2);
        ViewPager pages = find(find(home, Banner.class), ViewPager.class);
        click(pages.getChildAt(1));
        assertNull("a banner without link opens nothing", shadowOf(main).getNextStartedActivity());
        click(pages.getChildAt(0));
        WebViewActivity banner = follow(main, WebViewActivity.class);
        assertEquals("http://api.opera-app.example/file/banner1.html", loaded(banner));

        click(main.findViewById(R.id.tv_tab_mine));
        View mine = main.getSupportFragmentManager().findFragmentByTag("tab_3").getView();
        click(mine.findViewById(R.id.llt_agreement));
        WebViewActivity page = follow(main, WebViewActivity.class);
        assertEquals("http://www.opera-app.example/agreement.html", loaded(page));
        WebView web = page.findViewById(R.id.web_view);
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "用户协议");
        assertEquals("用户协议", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());

        shadowOf(web).setCanGoBack(true);
        page.onBackPressed();
        assertFalse("back goes to the previous page first", page.isFinishing());
        shadowOf(web).setCanGoBack(false);
        page.onBackPressed();
        assertTrue(page.isFinishing());
    }

    private static String loaded(WebViewActivity activity) {
        return shadowOf((WebView) activity.findViewById(R.id.web_view)).getLastLoadedUrl();
    }
}
