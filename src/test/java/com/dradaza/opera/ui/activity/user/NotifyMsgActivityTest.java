/*
 * Feeds push payloads to PushService as a started service, with the JSON under the extra key
 * cn.jpush.android.EXTRA, and checks the results. These are the PushRecord rows, the red dot on
 * the Mine tab, the system notifications and the intents they carry, and the message list with
 * opening and deleting. The dot must be cleared once the list has been seen. push idles the main
 * looper after each start command so that work posted there has run before the assertions.
 */
package com.dradaza.opera.ui.activity.user;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dradaza.opera.AppTestCase;
import com.dradaza.opera.R;
import com.dradaza.opera.jpush.PushService;
import com.dradaza.opera.model.entity.PushRecord;
import com.dradaza.opera.ui.activity.MainActivity;
import com.dradaza.opera.ui.activity.VideoDetailActivity;
import com.dradaza.opera.utils.PreUtils;

import org.junit.Test;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class NotifyMsgActivityTest extends AppTestCase {

    @Test
    public void pushedMessagesAreNotifiedListedOpenedAndDeleted() {
        PreUtils.putBoolean(MainActivity.KEY_AGREE, true);
        MainActivity main = launch(MainActivity.class, null);
        click(main.findViewById(R.id.tv_tab_mine));
        View mine = main.getSupportFragmentManager().findFragmentByTag("tab_3").getView();
        // No dot before any push.
        assertEquals(View.GONE, mine.findViewById(R.id.v_red).getVisibility());

        push("{\"contentType\":3,\"contentId\":101,\"title\":\"新戏上线\",\"contentDes\":\"快来看\"}");
        // An unparseable payload is stored nowhere: three pushes leave two records.
        push("not json");
        push("{\"contentType\":1,\"contentId\":301,\"title\":\"戏曲资讯\",\"contentDes\":\"新闻\"}");

        assertEquals(View.VISIBLE, mine.findViewById(R.id.v_red).getVisibility());
        assertEquals(2, DataSupport.findAll(PushRecord.class).size());
        NotificationManager nm = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(nm).getAllNotifications();
        // Two valid pushes leave one notification, whose saved intent carries content id 301 from
        // the type 1 push.
        assertEquals(1, shown.size());
        Intent open = shadowOf(shown.get(0).contentIntent).getSavedIntent();
        assertEquals(301, open.getIntExtra("contentId", 0));

        click(mine.findViewById(R.id.tv_notify));
        NotifyMsgActivity notify = follow(main, NotifyMsgActivity.class);
        RecyclerView list = notify.findViewById(R.id.rv_medias);
        assertEquals(2, list.getAdapter().getItemCount());
        // Newest first: 301 is row 0 and 101 is row 1; clicking the type 3 message opens
        // VideoDetailActivity for 101.
        assertEquals("戏曲资讯", title(list, 0));
        click(row(list, 1));
        Intent detail = shadowOf(notify).getNextStartedActivity();
        assertEquals(VideoDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(101, detail.getIntExtra("contentId", 0));

        TextView edit = notify.findViewById(R.id.tv_sub_title);
        click(edit);
        assertEquals("取消", edit.getText().toString());
        // Deleting the checked row 0 removes the 301 message from both the list and the table.
        click(row(list, 0).findViewById(R.id.cb_select));
        click(notify.findViewById(R.id.tv_delete));
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("新戏上线", title(list, 0));
        assertEquals(1, DataSupport.findAll(PushRecord.class).size());

        MainActivity again = launch(MainActivity.class, null);
        click(again.findViewById(R.id.tv_tab_mine));
        View mine2 = again.getSupportFragmentManager().findFragmentByTag("tab_3").getView();
        // A new main screen shows no dot, because the list was opened.
        assertEquals("seen", View.GONE, mine2.findViewById(R.id.v_red).getVisibility());
    }

    @Test
    public void aMessageOfAnotherTypeIsNotifiedAndOpensTheList() {
        // A type 4 message's notification opens NotifyMsgActivity rather than a detail screen.
        push("{\"contentType\":4,\"contentId\":401,\"title\":\"新曲\",\"contentDes\":\"快来听\"}");
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        Intent open = shadowOf(shadowOf(nm).getAllNotifications().get(0).contentIntent).getSavedIntent();
        assertEquals(NotifyMsgActivity.class.getName(), open.getComponent().getClassName());
    }

    private static void push(String json) {
        Intent intent = new Intent().putExtra("cn.jpush.android.EXTRA", json);
        // startCommand is called with flags 0 and start id 1, on a freshly created service for
        // each push.
        Robolectric.buildService(PushService.class, intent).create().startCommand(0, 1);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static String title(RecyclerView list, int position) {
        return ((TextView) row(list, position).findViewById(R.id.tv_title)).getText().toString();
    }
}
