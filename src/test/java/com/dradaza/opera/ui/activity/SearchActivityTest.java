/*
 * Drives the search screen under Robolectric against the stub server: hot keys load into a list, a
 * key is submitted by firing the keyboard's search action on the field, and results arrive in
 * pages that grow as the list scrolls to its footer. The tests cover the empty view, paging,
 * opening a result, the ordered history kept on the activity, the back key's return to the search
 * panel, and a page request that fails while the server is down and succeeds once it returns on
 * the same port. Three helpers hold the shared steps: submitting a key, scrolling a row into view
 * and reading a row's text.
 */
package com.dradaza.opera.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.dradaza.opera.AppTestCase;
import com.dradaza.opera.R;
import com.dradaza.opera.utils.PreUtils;
import com.xw.repo.XEditText;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;

import stubserver.OperaServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class SearchActivityTest extends AppTestCase {

    @Test
    public void keywordListsMatchesInPagesAndResultsOpenDetails() {
        PreUtils.putBoolean(MainActivity.KEY_AGREE, true);
        MainActivity main = launch(MainActivity.class, null);
        click(main.findViewById(R.id.layout_search));
        SearchActivity search = follow(main, SearchActivity.class);
        RecyclerView hot = search.findViewById(R.id.rv_hot);
        // Six hot keys come from the server, and the first is checked by its text.
        waitFor("hot keys", () -> hot.getChildCount() == 6);
        assertEquals("京剧", text(hot, 0));

        search(search, "没有这出戏");
        // A key with no match shows the empty layout instead of the result list.
        waitFor("nothing found", () -> search.findViewById(R.id.llt_empty).getVisibility() == View.VISIBLE);

        search(search, "戏曲");
        RecyclerView results = search.findViewById(R.id.rv_result);
        // 23 matches: a full page of 20 and the load-more footer, then the last 3 and no footer
        waitFor("page 1", () -> results.getVisibility() == View.VISIBLE && results.getAdapter().getItemCount() == 21);
        // Bringing the footer at position 20 into view is what asks for the second page.
        results.scrollToPosition(20);
        waitFor("page 2", () -> results.getAdapter().getItemCount() == 23);

        click(item(results, 0));
        // The first result opens its image-text detail, content 401.
        assertEquals(401, follow(search, ImageTextDetailActivity.class).contentId);
    }

    @Test
    public void historyKeepsEachKeyOnceNewestFirstUntilCleared() {
        SearchActivity search = launch(SearchActivity.class, null);
        RecyclerView hot = search.findViewById(R.id.rv_hot);
        waitFor("hot keys", () -> hot.getChildCount() == 6);
        // Clicking a hot key fills the search field with that key.
        click(item(hot, 1));
        assertEquals("越剧", ((XEditText) search.findViewById(R.id.et_search)).getTextEx());
        search(search, "京剧");
        search(search, "越剧");
        // The key searched last is at the front, and no key appears twice even though it was used
        // more than once.
        assertEquals(Arrays.asList("越剧", "京剧"), search.historyKeys);

        // Back leaves the results for the search panel, not the screen
        search.onBackPressed();
        assertEquals(View.VISIBLE, search.findViewById(R.id.llt_search).getVisibility());
        assertFalse(search.isFinishing());

        // A second launch shows two history rows, so the history outlives the first activity.
        SearchActivity again = launch(SearchActivity.class, null);
        RecyclerView history = again.findViewById(R.id.rv_history);
        waitFor("history", () -> history.getChildCount() == 2);
        // Clicking the older entry, index 1, searches it again and moves it to the front, so the
        // order flips.
        click(item(history, 1));
        assertEquals(Arrays.asList("京剧", "越剧"), again.historyKeys);
        // Back leaves the results first, so the clear button on the search panel can be clicked.
        again.onBackPressed();
        click(again.findViewById(R.id.tv_clear));
        assertEquals(0, history.getAdapter().getItemCount());

        // a key that ends a longer one is its own key: the longer one stays whole
        search(again, "戏曲经典");
        search(again, "经典");
        assertEquals(Arrays.asList("经典", "戏曲经典"), again.historyKeys);
        search(again, ""); // an empty field searches nothing and keeps the history
        assertEquals(Arrays.asList("经典", "戏曲经典"), again.historyKeys);
        assertEquals(View.VISIBLE, again.findViewById(R.id.llt_search).getVisibility());
    }

    @Test
    public void aFailedPageIsAskedForAgain() {
        // The port is kept so the restarted server answers at the address the app already uses.
        int port = server.getPort();
        SearchActivity search = launch(SearchActivity.class, null);
        search(search, "戏曲");
        RecyclerView results = search.findViewById(R.id.rv_result);
        waitFor("page 1", () -> results.getAdapter().getItemCount() == 21);
        server.stop();
        results.scrollToPosition(20);
        // The failure is seen only through the log: the wait ends on a KLog entry whose message
        // mentions connect.
        waitFor("page 2 fails", () -> ShadowLog.getLogsForTag("KLog").stream().anyMatch(l -> l.msg.contains("connect")));
        server = OperaServer.start(port);
        // No second scroll follows the restart, so the failed page is requested again without
        // further user action.
        waitFor("page 2", () -> results.getAdapter().getItemCount() == 23);
    }

    /**
     * Sets the text, then fires the search editor action on the field, as the keyboard's search
     * key would.
     */
    private static void search(SearchActivity activity, String word) {
        XEditText field = activity.findViewById(R.id.et_search);
        field.setText(word);
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /**
     * RecyclerView has view holders only for laid-out rows, so the row is scrolled into view and
     * awaited before its item view is returned.
     */
    private static View item(RecyclerView list, int position) {
        list.scrollToPosition(position);
        waitFor("item " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Casts the row's item view itself to TextView, so it works only for lists whose rows are
     * plain text views.
     */
    private static String text(RecyclerView list, int position) {
        return ((TextView) item(list, position)).getText().toString();
    }
}
