/*
 * Tests the collections screen for users seeded on the stub server. Rows are identified by
 * clicking each one and reading the content id from the detail intent it starts. Deletion in edit
 * mode is checked both in the list and on the server; the server is queried through the app's own
 * ApiService, reached by a throwaway BasePresenter subclass and called blocking. Collecting from a
 * detail screen adds to the list, newest first.
 */
package com.dradaza.opera.ui.activity.user;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dradaza.opera.AppTestCase;
import com.dradaza.opera.R;
import com.dradaza.opera.api.ApiService;
import com.dradaza.opera.base.BasePresenter;
import com.dradaza.opera.presenter.UserManager;
import com.dradaza.opera.ui.activity.ImageTextDetailActivity;
import com.dradaza.opera.ui.activity.MainActivity;
import com.dradaza.opera.ui.activity.NewsDetailBaseActivity;
import com.dradaza.opera.ui.activity.VideoDetailActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class CollectionActivityTest extends AppTestCase {

    /** Seed: user 1 collected 101 (a video) and then 301 (an article). */
    @Test
    public void theUsersCollectionsAreListedDeletedInEditModeAndOpenTheirDetail() {
        // Signs in by storing the phone and id directly, without the login screen.
        logIn("13800000001", 1);
        MainActivity main = launch(MainActivity.class, null);
        click(main.findViewById(R.id.tv_tab_mine));
        click(main.findViewById(R.id.tv_collect));
        CollectionActivity a = follow(main, CollectionActivity.class);
        RecyclerView list = a.findViewById(R.id.rv_medias);
        waitFor("list", () -> list.getChildCount() == 2);
        // Newest first: the article, collected last, heads the list.
        assertEquals("京剧进校园活动举行", ((TextView) list.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        // Delete buttons stay hidden outside edit mode.
        assertFalse(list.getChildAt(0).findViewById(R.id.tv_delete).isShown());

        TextView edit = a.findViewById(R.id.tv_sub_title);
        // Edit mode changes the button's text to cancel and makes the delete buttons clickable.
        click(edit);
        assertEquals("取消", edit.getText().toString());
        click(list.getChildAt(0).findViewById(R.id.tv_delete));
        // The row leaves the list at once; the server side is awaited separately.
        assertEquals(1, list.getChildCount());
        waitFor("deleted on the server", () -> collected(1) == 1);
        // A fresh screen lists only the video.
        assertEquals( "[101]", ids(launch(CollectionActivity.class, null)));

        // The remaining row opens the video detail with its content id.
        click(list.getChildAt(0));
        Intent open = shadowOf(a).getNextStartedActivity();
        assertEquals(VideoDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(101, open.getIntExtra(NewsDetailBaseActivity.CONTENT_ID, 0));
    }

    /** Seed: user 2 liked 101 and collected nothing. */
    @Test
    public void onlyTheLoggedInUsersCollectionsAreListedNewestFirst() {
        logIn("13800000002", 2);
        assertEquals("[]", ids(launch(CollectionActivity.class, null)));
        // Collected in the order 303 then 302, so newest first gives 302, 303.
        for (int id : new int[]{303, 302}) {
            ImageTextDetailActivity detail = launch(ImageTextDetailActivity.class,
                    new Intent().putExtra(NewsDetailBaseActivity.CONTENT_ID, id));
            ImageView collect = detail.findViewById(R.id.iv_collect);
            click(collect);
            // The icon switching to the selected drawable is taken as the sign that collecting
            // finished.
            waitFor("collected", () -> shadowOf(collect.getDrawable()).getCreatedFromResId() == R.mipmap.icon_collect_select);
        }
        assertEquals("[302, 303]", ids(launch(CollectionActivity.class, null)));
    }

    private static void logIn(String phone, int id) {
        UserManager.saveUser(phone);
        UserManager.saveUserId(id);
    }

    /** The content ids of the rows, once the list has come. */
    private static String ids(CollectionActivity a) {
        RecyclerView list = a.findViewById(R.id.rv_medias);
        // Waits until every adapter item has a laid-out child; with an empty list, the wait ends
        // as soon as an adapter is set.
        waitFor("list", () -> list.getAdapter() != null && list.getChildCount() == list.getAdapter().getItemCount());
        List<Integer> ids = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Each click starts a detail whose intent is read back at once, so the ids follow row
            // order.
            click(list.getChildAt(i));
            ids.add(shadowOf(a).getNextStartedActivity().getIntExtra(NewsDetailBaseActivity.CONTENT_ID, 0));
        }
        return ids.toString();
    }

    /**
     * Reaches the protected mApiService by subclassing BasePresenter with a null view, then blocks
     * on the collections Observable and counts the page it returns.
     */
    private static int collected(int userId) {
        ApiService api = new BasePresenter<Object>(null) {
            ApiService get() {
                return mApiService;
            }
        }.get();
        return api.getCollections(userId, 2, 1, 100).toBlocking().first().getResult().getContentPage().getPage().size();
    }
}
