/*
 * Covers the home tab's recommendation list. The first test loads six blocks and checks that they
 * are cached under rcmb, that an icon shows the served image, where banner pages and block rows
 * lead, and that a refresh keeps six blocks. A second MainActivity, started with the server down,
 * then shows the cached list at once with only a failure tip. The second test starts with no cache
 * and no server, so a retry state appears, a refresh fails and nothing is cached; clicking retry
 * after a restart loads the list.
 */
package com.dradaza.opera.ui.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.dradaza.opera.AppTestCase;
import com.dradaza.opera.R;
import com.dradaza.opera.ui.activity.ImageTextDetailActivity;
import com.dradaza.opera.ui.activity.MainActivity;
import com.dradaza.opera.ui.activity.VideoDetailActivity;
import com.dradaza.opera.ui.activity.WebViewActivity;
import com.dradaza.opera.utils.PreUtils;
import com.dradaza.uikit.refreshlayout.BGARefreshLayout;

import org.junit.Test;

import stubserver.OperaServer;

import static com.dradaza.uikit.refreshlayout.BGARefreshLayout.RefreshStatus.IDLE;
import static com.dradaza.uikit.refreshlayout.BGARefreshLayout.RefreshStatus.REFRESHING;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeFragmentTest extends AppTestCase {

    @Test
    public void recommendationsLoadOpenDetailsRefreshAndComeBackFromCache() {
        MainActivity main = start();
        RecyclerView rv = tab(main, 0).findViewById(R.id.rv_news);
        waitFor("six blocks", () -> rv.getAdapter().getItemCount() == 6);
        assertTrue(PreUtils.getString("rcmb", "").contains("名家名段"));
        ImageView icon = row(inner(rv, 1), 0).findViewById(R.id.iv_icon);
        waitFor("京剧's icon", () -> icon.getDrawable() instanceof BitmapDrawable);
        Bitmap orange = ((BitmapDrawable) icon.getDrawable()).getBitmap(); // the stand-in's cat.png
        assertEquals(0xFFE08A1E, orange.getPixel(orange.getWidth() / 2, orange.getHeight() / 2));

        android.view.ViewGroup banner = find(row(rv, 0), android.support.v4.view.ViewPager.class);
        click(banner.getChildAt(0));
        // getNextStartedActivity removes the intent it returns, so the null after the second
        // banner click means that click started nothing.
        Intent web = shadowOf(main).getNextStartedActivity();
        assertTrue(web.getStringExtra(WebViewActivity.URL).endsWith("/file/banner1.html"));
        click(banner.getChildAt(1)); // no link
        assertNull(shadowOf(main).getNextStartedActivity());
        click(row(inner(rv, 2), 1)); // famous: 101, 102, 201
        assertEquals(102, opened(main, VideoDetailActivity.class));
        click(row(inner(rv, 4), 0)); // image-text: newest of category 69
        assertEquals(301, opened(main, ImageTextDetailActivity.class));

        BGARefreshLayout refresh = tab(main, 0).findViewById(R.id.refresh_layout);
        row(rv, 0);
        pull(refresh, 300, true);
        // Checked straight after the release; the IDLE wait below covers the answer.
        assertEquals(REFRESHING, refresh.getCurrentRefreshStatus());
        waitFor("refreshed", () -> refresh.getCurrentRefreshStatus() == IDLE);
        assertEquals(6, rv.getAdapter().getItemCount());

        server.stop();
        MainActivity again = start();
        RecyclerView cached = tab(again, 0).findViewById(R.id.rv_news);
        // There is no wait here: the six blocks must come from the rcmb cache, since the server is
        // stopped.
        assertEquals("shown from cache at once", 6, cached.getAdapter().getItemCount());
        View tip = tab(again, 0).findViewById(R.id.tip_view);
        waitFor("failure tip", tip::isShown);
        assertNull("cached list stays, no retry", state(tab(again, 0)));
    }

    @Test
    public void withoutCacheAFailureShowsRetryAndRetryLoads() {
        int port = server.getPort();
        server.stop();
        MainActivity main = start();
        View home = tab(main, 0);
        waitFor("retry", () -> isRetry(state(home)));
        BGARefreshLayout refresh = home.findViewById(R.id.refresh_layout);
        refresh.beginRefreshing();
        waitFor("refresh ends on failure", () -> refresh.getCurrentRefreshStatus() == IDLE);
        // A failed load stores nothing under rcmb.
        assertEquals("", PreUtils.getString("rcmb", ""));

        server = OperaServer.start(port);
        // Clicking the retry state asks again; the retry state is gone once the list has loaded.
        click(state(home));
        RecyclerView rv = home.findViewById(R.id.rv_news);
        waitFor("six blocks", () -> rv.getAdapter().getItemCount() == 6);
        assertNull(state(home));
    }

}
