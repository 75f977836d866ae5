/*
 * Checks the video tab's paging. The first test starts with the server down, retries into 25
 * videos paged as 20 and 5, refreshes back to page 1 and opens rows subject to the user's level.
 * The second test, on 50 videos, breaks one load-more and one refresh, and checks that paging
 * neither skips nor repeats a page.
 */
package com.dradaza.opera.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dradaza.opera.AppTestCase;
import com.dradaza.opera.R;
import com.dradaza.opera.ui.activity.MainActivity;
import com.dradaza.opera.ui.activity.VideoDetailActivity;
import com.dradaza.uikit.refreshlayout.BGARefreshLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import stubserver.OperaServer;

import static com.dradaza.uikit.refreshlayout.BGARefreshLayout.RefreshStatus.IDLE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class SelectVideoListFragmentTest extends AppTestCase {

    @Test
    public void retryThenPagesToNoMoreRefreshAndItemsOpenByLevel() {
        int port = server.getPort();
        server.stop();
        MainActivity main = start();
        click(main.findViewById(R.id.tv_tab_video));
        View videos = tab(main, 1);
        waitFor("retry", () -> isRetry(state(videos)));

        server = OperaServer.start(port);
        click(state(videos));
        RecyclerView rv = videos.findViewById(R.id.rv_news);
        // 20 videos plus the loading footer.
        waitFor("page 1 and the loading footer", () -> rv.getAdapter().getItemCount() == 21);
        waitFor("page 2, then no more", () -> {
            rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
            return "暂无更多内容".equals(ShadowToast.getTextOfLatestToast());
        });
        assertEquals("25 videos, no footer", 25, rv.getAdapter().getItemCount());

        BGARefreshLayout refresh = videos.findViewById(R.id.refresh_layout);
        row(rv, 0);
        pull(refresh, 300, true);
        waitFor("refreshed", () -> refresh.getCurrentRefreshStatus() == IDLE);
        // A refresh restarts at page 1, so the last 5 videos are gone and the footer asks again.
        assertEquals("page 1 again, footer back", 21, rv.getAdapter().getItemCount());

        click(row(rv, 1));
        assertEquals(102, opened(main, VideoDetailActivity.class));
        click(row(rv, 2)); // 103 needs level 3
        // Logged out, the level is 0, below the 3 that 103 needs, so only the toast appears.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals("等级不足，无法查看", ShadowToast.getTextOfLatestToast());
    }

    /** 50 videos: pages of 20, 20 and 10. A page that failed is asked for again, none twice. */
    @Test
    public void aFailedLoadMoreOrRefreshNeitherSkipsNorRepeatsAPage() {
        int port = server.getPort();
        server.repeatContents(1);
        MainActivity main = start();
        click(main.findViewById(R.id.tv_tab_video));
        View videos = tab(main, 1);
        RecyclerView rv = videos.findViewById(R.id.rv_news);
        waitFor("page 1", () -> rv.getAdapter().getItemCount() == 21);

        server.stop();
        // Position 20 is the footer; binding it asks for page 2 while the server is down.
        rv.scrollToPosition(20);
        waitFor("page 2 fails", () -> videos.findViewById(R.id.tip_view).isShown());
        server = OperaServer.start(port);
        server.repeatContents(1);
        // 40 videos plus the footer: page 2 arrived once.
        waitFor("page 2", () -> rv.getAdapter().getItemCount() == 41);

        server.stop();
        BGARefreshLayout refresh = videos.findViewById(R.id.refresh_layout);
        row(rv, 0);
        pull(refresh, 300, true);
        // The failed refresh must leave paging where it was, so the next request is for page 3.
        waitFor("refresh fails", () -> refresh.getCurrentRefreshStatus() == IDLE);
        server = OperaServer.start(port);
        server.repeatContents(1);
        waitFor("page 3, then no more", () -> {
            rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
            return "暂无更多内容".equals(ShadowToast.getTextOfLatestToast());
        });
        // 40 videos plus page 3's 10; a repeated page 2 would give 70.
        assertEquals(50, rv.getAdapter().getItemCount());
    }
}
