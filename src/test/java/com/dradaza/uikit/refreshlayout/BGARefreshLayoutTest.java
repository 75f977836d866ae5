/*
 * Drives BGARefreshLayout on the video tab with raw touches and a counting delegate. Only a pull
 * past the header height, once released, starts a refresh. The delegate hears of that refresh
 * once, even when refreshing is asked for again, and a pull away from the top does nothing.
 * Scrolling to the list's end asks for more exactly once.
 */
package com.dradaza.uikit.refreshlayout;

import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.dradaza.opera.AppTestCase;
import com.dradaza.opera.R;
import com.dradaza.opera.ui.activity.MainActivity;

import org.junit.Test;

import static com.dradaza.uikit.refreshlayout.BGARefreshLayout.RefreshStatus.IDLE;
import static com.dradaza.uikit.refreshlayout.BGARefreshLayout.RefreshStatus.REFRESHING;
import static com.dradaza.uikit.refreshlayout.BGARefreshLayout.RefreshStatus.RELEASE_REFRESH;
import static org.junit.Assert.assertEquals;

public class BGARefreshLayoutTest extends AppTestCase {
    private final int[] calls = new int[2]; // refreshes begun, load-more asked

    @Test
    public void onlyAFullPullAtTheTopRefreshesOnceAndTheListEndAsksForMore() {
        MainActivity main = start();
        click(main.findViewById(R.id.tv_tab_video));
        View videos = tab(main, 1);
        RecyclerView rv = videos.findViewById(R.id.rv_news);
        waitFor("page 1", () -> rv.getAdapter().getItemCount() == 21);
        BGARefreshLayout layout = videos.findViewById(R.id.refresh_layout);
        // Set after page 1 has loaded, so the counts cover only the gestures below.
        layout.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                calls[0]++;
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                calls[1]++;
                return true;
            }
        });
        TextView header = (TextView) layout.getChildAt(0);
        row(rv, 0);

        pull(layout, 80, true); // the header shows 40 of its 50px
        assertEquals(IDLE, layout.getCurrentRefreshStatus());
        // Not released: the layout waits in RELEASE_REFRESH until the up event at 300.
        pull(layout, 200, false);
        assertEquals(RELEASE_REFRESH, layout.getCurrentRefreshStatus());
        assertEquals("释放刷新", header.getText().toString());
        touch(layout, MotionEvent.ACTION_UP, 300);
        assertEquals(REFRESHING, layout.getCurrentRefreshStatus());
        assertEquals("正在刷新...", header.getText().toString());
        // While the layout is REFRESHING, neither beginRefreshing nor another pull reaches the
        // delegate again.
        layout.beginRefreshing();
        pull(layout, 200, true);
        assertEquals("once", 1, calls[0]);
        layout.endRefreshing();
        assertEquals("下拉刷新", header.getText().toString());

        // With row 10 shown the list is not at its top, so the pull is ignored.
        row(rv, 10);
        pull(layout, 200, true);
        assertEquals("not at the top", 1, calls[0]);

        assertEquals(0, calls[1]);
        // A scroll far past the end reaches the last item.
        rv.scrollBy(0, 100000);
        assertEquals("the end of the list asks for more", 1, calls[1]);
    }
}
