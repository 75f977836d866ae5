/*
 * Runs one end-to-end story under Robolectric through AppTestCase. A saved level-3 user opens the
 * live entry from the Mine tab and gets a toast for a missing title, then another for starting
 * without an address. The user then fetches an rtmp push address and starts and stops pushing.
 * Finally the new room is found first among three in the room list, and its player holds the same
 * address.
 */
package com.dradaza.live;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dradaza.opera.AppTestCase;
import com.dradaza.opera.R;
import com.dradaza.opera.presenter.UserManager;
import com.dradaza.opera.ui.activity.user.LiveListActivity;
import com.dradaza.opera.jzvd.MyJzvdStd;
import com.dradaza.opera.utils.PreUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

public class MainActivityTest extends AppTestCase {

    @Test
    public void aLevel3UserGetsAPushAddressBroadcastsAndTheRoomIsListed() {
        // Stores the phone and id the app reads for the current user; the level is not set here
        // but comes from the profile reply awaited below.
        UserManager.saveUser("13800000003");
        UserManager.saveUserId(3);
        PreUtils.putBoolean(com.dradaza.opera.ui.activity.MainActivity.KEY_AGREE, true);
        com.dradaza.opera.ui.activity.MainActivity main = launch(com.dradaza.opera.ui.activity.MainActivity.class, null);
        click(main.findViewById(R.id.tv_tab_mine));
        waitFor("level from the profile", () -> UserManager.getUserLevel() == 3);
        click(main.findViewById(R.id.llt_live));
        // Unqualified, MainActivity here is the class in this test's own package, not the app
        // screen named in full above.
        MainActivity push = follow(main, MainActivity.class);
        final TextView url = push.findViewById(R.id.tv_push_url);
        TextView status = push.findViewById(R.id.tv_status);

        click(push.findViewById(R.id.btn_get_url));
        assertEquals("请输入直播标题", ShadowToast.getTextOfLatestToast());
        click(push.findViewById(R.id.btn_start));
        assertEquals("请先获取推流地址", ShadowToast.getTextOfLatestToast());

        ((EditText) push.findViewById(R.id.et_title)).setText("黄梅戏选段");
        ((EditText) push.findViewById(R.id.et_summary)).setText("天仙配");
        click(push.findViewById(R.id.btn_get_url));
        waitFor("push address", () -> url.getText().toString().matches("推流地址：rtmp://[^/]+/live/\\w+"));
        click(push.findViewById(R.id.btn_start));
        assertEquals("推流中", status.getText().toString());
        click(push.findViewById(R.id.btn_stop));
        assertEquals("已停止", status.getText().toString());

        final LiveListActivity list = launch(LiveListActivity.class, null);
        final RecyclerView rooms = list.findViewById(R.id.rv_news);
        waitFor("three rooms", () -> rooms.getAdapter().getItemCount() == 3);
        // A fixed 480 by 2000 px measure and layout makes the list create view holders, so
        // position 0 can be looked up.
        rooms.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rooms.layout(0, 0, 480, 2000);
        View first = rooms.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("黄梅戏选段", ((TextView) first.findViewById(R.id.tv_title)).getText().toString());
        click(first);
        MyJzvdStd player = follow(list, AliyunPlayerSkinActivity.class).findViewById(R.id.video_player);
        // The push screen shows the address after a prefix, so the player's URL with that prefix
        // added must equal the shown text.
        assertEquals(url.getText().toString(), "推流地址：" + player.jzDataSource.getCurrentUrl());
    }
}
