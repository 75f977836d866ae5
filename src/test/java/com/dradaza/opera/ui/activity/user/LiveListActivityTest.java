/*
 * Covers the live rooms flow. The first test logs a user in and opens the list from the Mine tab.
 * It adds a room on the stub server through BasePresenter's OkHttp client and fires the
 * pull-to-refresh listener by reflection. It then opens the oldest room and posts comments through
 * the bottom popup. The second test checks that each entry to live or commenting sends a
 * logged-out user to login, and that a stored user reaches the list from the home tab.
 * mainOnMineTab, comment and laidOut are the steps the tests share.
 */
package com.dradaza.opera.ui.activity.user;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.view.View;
import android.widget.TextView;

import com.dradaza.live.AliyunPlayerSkinActivity;
import com.dradaza.opera.AppTestCase;
import com.dradaza.opera.R;
import com.dradaza.opera.app.MyApp;
import com.dradaza.opera.base.BasePresenter;
import com.dradaza.opera.jzvd.MyJzvdStd;
import com.dradaza.opera.presenter.UserManager;
import com.dradaza.opera.ui.activity.MainActivity;
import com.dradaza.opera.ui.widget.CustomEditTextBottomPopup;
import com.dradaza.opera.utils.PreUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import okhttp3.Request;
import okhttp3.RequestBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class LiveListActivityTest extends AppTestCase {

    @Test
    public void aListenerOpensARoomFromTheListAndComments() throws Exception {
        UserManager.saveUser("13800000001");
        UserManager.saveUserId(1);
        MainActivity main = mainOnMineTab();
        // Waits until the profile load has stored the name, which shows the stored user took
        // effect.
        waitFor("profile", () -> "戏迷小王".equals(UserManager.getUserName()));
        click(main.findViewById(R.id.llt_live));
        LiveListActivity live = follow(main, LiveListActivity.class);
        final RecyclerView list = live.findViewById(R.id.rv_news);
        waitFor("two rooms", () -> list.getAdapter().getItemCount() == 2);

        // a room opens meanwhile; the pull refresh shows it first
        BasePresenter.getOkHttpClient().newCall(new Request.Builder()
                .url(BasePresenter.BASE_URL + "live/push?userId=3&title=new")
                .post(RequestBody.create(null, new byte[0])).build()).execute().close();
        final SwipeRefreshLayout swipe = live.findViewById(R.id.swiperefreshlayout);
        swipe.setRefreshing(true);
        // The refresh listener is read from SwipeRefreshLayout's private field mListener and
        // called directly after setRefreshing(true), as a swipe would; the wait ends only when
        // three rooms are listed and the spinner is off.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        waitFor("three rooms", () -> list.getAdapter().getItemCount() == 3 && !swipe.isRefreshing());

        click(row(list, 2)); // room 1, the oldest
        AliyunPlayerSkinActivity room = follow(live, AliyunPlayerSkinActivity.class);
        // Opening the room sets MyApp.currentLiveId to 1; the stream URL must end in live/room1 on
        // any host.
        assertEquals(1, MyApp.currentLiveId);
        MyJzvdStd player = room.findViewById(R.id.video_player);
        assertTrue(player.jzDataSource.getCurrentUrl().toString().matches("rtmp://[^/]+/live/room1"));
        assertEquals("京剧名段直播", ((TextView) room.findViewById(R.id.tv_live_title)).getText().toString());
        final RecyclerView comments = room.findViewById(R.id.rv_comment);
        waitFor("two comments", () -> comments.getAdapter().getItemCount() == 2);

        // Whitespace-only text is refused with a toast, yet the popup still closes, as comment
        // asserts.
        comment(room, "  ");
        assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());
        comment(room, "好听");
        waitFor("three comments", () -> comments.getAdapter().getItemCount() == 3);
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        // The new comment is at position 2; laidOut makes the list tall enough for that holder to
        // exist.
        assertEquals("好听", ((TextView) laidOut(comments, 2).findViewById(android.R.id.text2)).getText().toString());
    }

    @Test
    public void liveAndCommentingNeedLogin() {
        MainActivity main = mainOnMineTab();
        click(main.findViewById(R.id.llt_live));
        // Each entry point is tried while logged out: the live row, the home tab's user icon and a
        // room's comment button.
        follow(main, LoginActivity.class);
        click(main.findViewById(R.id.tv_tab_home));
        click(main.findViewById(R.id.iv_user));
        follow(main, LoginActivity.class);
        AliyunPlayerSkinActivity room = launch(AliyunPlayerSkinActivity.class, null);
        click(room.findViewById(R.id.tv_comment));
        follow(room, LoginActivity.class);

        // Only a phone is stored, no id, and that is enough for iv_user to open the live list.
        UserManager.saveUser("13800000001");
        click(main.findViewById(R.id.iv_user));
        follow(main, LiveListActivity.class);
    }

    private static MainActivity mainOnMineTab() {
        PreUtils.putBoolean(MainActivity.KEY_AGREE, true);
        MainActivity main = launch(MainActivity.class, null);
        click(main.findViewById(R.id.tv_tab_mine));
        return main;
    }

    private static void comment(AliyunPlayerSkinActivity room, String text) {
        click(room.findViewById(R.id.tv_comment));
        // The popup is found by class under the room's decor view.
        CustomEditTextBottomPopup popup = find(room.getWindow().getDecorView(), CustomEditTextBottomPopup.class);
        ((EditText) popup.findViewById(R.id.et_comment)).setText(text);
        click(popup.findViewById(R.id.btn_finish));
        assertFalse(popup.isShown());
    }

    /** The item view of a list that sits in a short panel, laid out tall enough to hold it. */
    private static View laidOut(RecyclerView list, int position) {
        // An exact 480 by 2000 size lets holders for all positions be laid out;
        // findViewHolderForAdapterPosition returns null for a position that is not laid out, and
        // itemView would then throw.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
