/*
 * Opens the agreement from the mine tab, checks the URL the WebView last loaded, then feeds a page
 * title to the shadowed chrome client and expects the screen's title view to show it.
 */
package com.dradaza.opera.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.dradaza.opera.AppTestCase;
import com.dradaza.opera.R;
import com.dradaza.opera.utils.PreUtils;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class WebViewActivityTest extends AppTestCase {

    @Test
    public void theAgreementOpensInTheWebViewUnderThePageTitle() {
        PreUtils.putBoolean(MainActivity.KEY_AGREE, true);
        MainActivity main = launch(MainActivity.class, null);
        click(main.findViewById(R.id.tv_tab_mine));
        // The mine tab's view is looked up through its fragment tag.
        View mine = main.getSupportFragmentManager().findFragmentByTag("tab_3").getView();
        click(mine.findViewById(R.id.llt_agreement));
        WebViewActivity page = follow(main, WebViewActivity.class);
        assertEquals("http://www.opera-app.example/agreement.html", loaded(page));
        WebView web = page.findViewById(R.id.web_view);
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "用户协议");
        assertEquals("用户协议", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
    }

    /**
     * Returns the URL that Robolectric's WebView shadow recorded as last loaded.
     */
    private static String loaded(WebViewActivity activity) {
        return shadowOf((WebView) activity.findViewById(R.id.web_view)).getLastLoadedUrl();
    }
}
