/*
 * Runs the news tab against OperaServer. The first test pages category 69 to its end and opens two
 * rows. It then stops the server and shows that a failed pull-to-refresh keeps the four rows and
 * shows the tip instead of a retry state. The second test stops the server while page 2 loads and
 * checks that, once the server is restarted, the page is asked for again.
 */
package com.dradaza.opera.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dradaza.opera.AppTestCase;
import com.dradaza.opera.R;
import com.dradaza.opera.ui.activity.ImageTextDetailActivity;
import com.dradaza.opera.ui.activity.MainActivity;
import com.dradaza.uikit.refreshlayout.BGARefreshLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import stubserver.OperaServer;

import static com.dradaza.uikit.refreshlayout.BGARefreshLayout.RefreshStatus.IDLE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class HmNewsListFragmentTest extends AppTestCase {

    @Test
    public void newsListsToNoMoreOpensItemsAndKeepsThemWhenARefreshFails() {
        MainActivity main = start();
        click(main.findViewById(R.id.tv_tab_news));
        View news = tab(main, 2);
        RecyclerView rv = news.findViewById(R.id.rv_news);
        // Scrolling to the last position on every check binds the footer, which asks for the next
        // page, until the end toast appears.
        waitFor("category 69, then no more", () -> {
            rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
            return "暂无更多内容".equals(ShadowToast.getTextOfLatestToast());
        });
        assertEquals(4, rv.getAdapter().getItemCount());

        click(row(rv, 0));
        assertEquals(301, opened(main, ImageTextDetailActivity.class));
        click(row(rv, 3)); // type 2
        assertEquals(401, opened(main, ImageTextDetailActivity.class));

        server.stop();
        BGARefreshLayout refresh = news.findViewById(R.id.refresh_layout);
        row(rv, 0);
        pull(refresh, 300, true);
        waitFor("refresh fails", () -> refresh.getCurrentRefreshStatus() == IDLE);
        assertEquals(true, news.findViewById(R.id.tip_view).isShown());
        assertEquals(4, rv.getAdapter().getItemCount());
        assertNull("no retry over the list", state(news));
    }

    @Test
    public void aFailedLoadMoreIsAskedForAgain() {
        // Kept so the restarted server listens where the app already sends its requests.
        int port = server.getPort();
        server.repeatContents(5); // 24 entries in category 69
        MainActivity main = start();
        click(main.findViewById(R.id.tv_tab_news));
        View news = tab(main, 2);
        RecyclerView rv = news.findViewById(R.id.rv_news);
        // The 21 rows are the first 20 entries plus the loading footer.
        waitFor("page 1", () -> rv.getAdapter().getItemCount() == 21);

        server.stop();
        rv.scrollToPosition(20);
        waitFor("page 2 fails", () -> news.findViewById(R.id.tip_view).isShown());
        server = OperaServer.start(port);
        // Set again on the new server instance so that it also holds 24 entries.
        server.repeatContents(5);
        waitFor("page 2, then no more", () -> {
            rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
            return "暂无更多内容".equals(ShadowToast.getTextOfLatestToast());
        });
        // 20 entries plus the remaining 4, with no footer once the end is reached.
        assertEquals(24, rv.getAdapter().getItemCount());
    }
}
