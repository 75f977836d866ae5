/*
 * Opens a category from the home grid while the stub server is down and checks the retry state. It
 * then restarts the server on the same port and retries. After that it checks the sub-category
 * tabs and pages, opens a video item and a music item from two pages, and opens the share popup.
 */
package com.dradaza.opera.ui.activity;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dradaza.opera.AppTestCase;
import com.dradaza.opera.R;
import com.dradaza.opera.ui.widget.CustomSharePopup;

import org.junit.Test;

import me.weyye.library.colortrackview.ColorTrackTabLayout;
import stubserver.OperaServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

public class CategoryListActivityTest extends AppTestCase {

    @Test
    public void aHomeCategoryRetriesThenShowsATabAndListPerSubCategoryItemsOpenAndShareOpens() {
        MainActivity main = start();
        RecyclerView home = tab(main, 0).findViewById(R.id.rv_news);
        waitFor("home", () -> home.getAdapter().getItemCount() == 6);
        // Kept so the server can come back at the address the app already uses.
        int port = server.getPort();
        server.stop();
        // The server is stopped before the click, so the category screen's first load fails.
        click(row(inner(home, 1), 0));
        CategoryListActivity screen = follow(main, CategoryListActivity.class);
        assertEquals("京剧", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
        View root = screen.getWindow().getDecorView();
        waitFor("retry", () -> isRetry(state(root)));

        server = OperaServer.start(port);
        // Clicking the state view retries the load now that the server answers.
        click(state(root));
        ColorTrackTabLayout tabs = screen.findViewById(R.id.tab_channel);
        waitFor("three tabs", () -> tabs.getTabCount() == 3);
        // Once data arrives, the state view is removed.
        assertNull(state(root));
        assertEquals("京剧全剧", tabs.getTabAt(1).getText().toString());
        RecyclerView first = list(screen, 0);
        waitFor("京剧名段 listed", () -> first.getAdapter() != null);
        // The first page lists seven items for this category.
        assertEquals(7, first.getAdapter().getItemCount()); // 101 and 1001, 1005 ... 1021
        click(row(first, 0));
        assertEquals(101, opened(screen, VideoDetailActivity.class));

        // Child 0 of the tab layout holds the tab views; clicking the third one moves the pager to
        // page 2.
        click(((ViewGroup) tabs.getChildAt(0)).getChildAt(2));
        ViewPager pager = screen.findViewById(R.id.vp_content);
        assertEquals(2, pager.getCurrentItem());
        RecyclerView third = list(screen, 2);
        waitFor("京剧唱段 listed", () -> third.getAdapter() != null);
        click(row(third, 0));
        // A music item on the third page opens the music screen with content 201.
        assertEquals(201, opened(screen, MusicDetailActivity.class));

        click(screen.findViewById(R.id.iv_more));
        // The more button opens the share popup on this screen.
        assertNotNull(find(screen.getWindow().getDecorView(), CustomSharePopup.class));
    }

    /** The list of the page's MediaListFragment. */
    private static RecyclerView list(CategoryListActivity screen, int page) {
        ViewPager pager = screen.findViewById(R.id.vp_content);
        return ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(page).getView()
                .findViewById(R.id.rv_news);
    }
}
