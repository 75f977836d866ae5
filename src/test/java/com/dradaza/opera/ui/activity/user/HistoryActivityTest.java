/*
 * Checks the watch history screen against records produced by the video screen itself. watch opens
 * VideoDetailActivity for a content id and waits for its play URL. It then swaps in the stub
 * Engine, which reports a fixed position, marks the player as playing and runs the activity
 * through pause, resume, pause, stop and destroy; the MediaRecord rows the tests read come from
 * that cycle. The first test reaches the list from the Mine tab, opens one entry and deletes all
 * in edit mode. The second checks that rewatching replaces a record and resumes from it, and that
 * one checked row can be deleted alone. shows searches a view tree for visible text.
 */
package com.dradaza.opera.ui.activity.user;

import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.support.v7.widget.RecyclerView;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dradaza.opera.AppTestCase;
import com.dradaza.opera.R;
import com.dradaza.opera.jzvd.MyJzvdStd;
import com.dradaza.opera.model.entity.MediaRecord;
import com.dradaza.opera.presenter.UserManager;
import com.dradaza.opera.ui.activity.MainActivity;
import com.dradaza.opera.ui.activity.NewsDetailBaseActivity;
import com.dradaza.opera.ui.activity.VideoDetailActivity;

import org.junit.Test;
import org.litepal.crud.DataSupport;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import cn.jzvd.JZMediaInterface;
import cn.jzvd.Jzvd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HistoryActivityTest extends AppTestCase {

    @Test
    public void videosWatchedAreListedNewestFirstOpenTheirContentAndAreDeleted() {
        // A stored user; here the history list is reached through the Mine tab's tv_history row.
        UserManager.saveUser("13800000001");
        UserManager.saveUserId(1);
        // 65000 ms is 65 s, shown later as 01:05 on the row of content 101.
        watch(101, 65000);
        watch(102, 3000);

        MainActivity main = launch(MainActivity.class, null);
        click(main.findViewById(R.id.tv_tab_mine));
        click(main.findViewById(R.id.tv_history));
        HistoryActivity history = follow(main, HistoryActivity.class);
        RecyclerView list = history.findViewById(R.id.rv_medias);
        // Newest first: row 0 is content 102 and row 1 is content 101, whose progress reads 01:05.
        assertEquals(2, list.getChildCount());
        assertEquals("京剧《霸王别姬》全剧", text(list.getChildAt(0), R.id.tv_title));
        assertEquals("观看至 01:05", text(list.getChildAt(1), R.id.tv_progress));

        // Clicking the row of 101 must pass content id 101, not the record's database row id, to
        // the detail screen.
        click(list.getChildAt(1));
        Intent open = shadowOf(history).getNextStartedActivity();
        assertEquals(VideoDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("content id, not row id", 101, open.getIntExtra(NewsDetailBaseActivity.CONTENT_ID, 0));

        TextView edit = history.findViewById(R.id.tv_sub_title);
        assertEquals("编辑", edit.getText().toString());
        // Edit mode switches the sub title label and shows the delete bar; select all then delete
        // empties the MediaRecord table and shows the empty-list message.
        click(edit);
        assertEquals("取消", edit.getText().toString());
        assertTrue(history.findViewById(R.id.llt_delete).isShown());
        click(history.findViewById(R.id.tv_select_all));
        click(history.findViewById(R.id.tv_delete));
        assertEquals(0, DataSupport.findAll(MediaRecord.class).size());
        assertTrue(shows(history.getWindow().getDecorView(), "暂无历史记录"));
    }

    @Test
    public void rewatchingReplacesTheRecordResumesItAndOneCheckedRowIsDeleted() {
        watch(101, 65000);
        watch(102, 3000);
        watch(103, 0); // never played: nothing saved
        // Watching 101 again at 80000 ms; seekToInAdvance shows the player started from the old
        // 65000 ms record.
        MyJzvdStd player = watch(101, 80000);
        assertEquals("resumed from the record of 101", 65000, player.seekToInAdvance);

        // findAll returns 102 before 101, and 101 now holds 80000 ms; no row exists for 103, so
        // two rows remain.
        List<MediaRecord> rows = DataSupport.findAll(MediaRecord.class);
        assertEquals(2, rows.size());
        assertEquals(102, rows.get(0).getContentId());
        assertEquals(101, rows.get(1).getContentId());
        assertEquals(80000, rows.get(1).getPlayTime());
        // Content 102 is stored once with type 3, even though watch pauses the screen twice.
        assertEquals(1, DataSupport.where("contentId=? and type=?", "102", "3").find(MediaRecord.class).size());

        // Launched directly this time; 101 is now the newest, so row 1 is 102, whose title row 0
        // showed in the first test.
        HistoryActivity history = launch(HistoryActivity.class, null);
        RecyclerView list = history.findViewById(R.id.rv_medias);
        assertEquals("京剧《霸王别姬》全剧", text(list.getChildAt(1), R.id.tv_title));
        click(history.findViewById(R.id.tv_sub_title));
        // Only row 1 (content 102) is checked. Deleting it leaves the 101 record and one list row,
        // and edit mode ends, as the sub title shows its first label again.
        click(list.getChildAt(1).findViewById(R.id.cb_select));
        click(history.findViewById(R.id.tv_delete));
        rows = DataSupport.findAll(MediaRecord.class);
        assertEquals(1, rows.size());
        assertEquals(101, rows.get(0).getContentId());
        assertEquals(1, list.getChildCount());
        assertEquals("编辑", ((TextView) history.findViewById(R.id.tv_sub_title)).getText().toString());
    }

    /** Opens the video screen, lets the player reach the position, then leaves the screen. */
    private static MyJzvdStd watch(int contentId, final long position) {
        ActivityController<VideoDetailActivity> c = control(VideoDetailActivity.class,
                new Intent().putExtra(NewsDetailBaseActivity.CONTENT_ID, contentId));
        final MyJzvdStd player = c.get().findViewById(R.id.video_player);
        // The player has a data source only once the screen has loaded the play URL from the
        // server.
        waitFor("play url", () -> player.jzDataSource != null);
        // Any engine the player already made is released before the stub replaces it.
        if (player.mediaInterface != null) {
            player.mediaInterface.release();
        }
        // no surface under Robolectric: an engine that reports the position watched
        player.mediaInterface = new Engine(player, position);
        // The state is set by hand because the stub's prepare and start do nothing.
        player.state = Jzvd.STATE_PLAYING;
        // leaving and coming back once: the record saved first is replaced, not doubled
        c.pause().resume().pause().stop().destroy();
        // Returned so the caller can read seekToInAdvance after the lifecycle cycle.
        return player;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Depth-first search for a TextView with exactly this text; a match counts only if isShown,
     * which needs every ancestor visible, and a hidden match does not stop the search of its
     * siblings.
     */
    private static boolean shows(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root.isShown();
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (shows(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Stub engine with no decoding: isPlaying is true only for a positive position, so watch(103,
     * 0) reports not playing, and the duration is fixed at 120000 ms.
     */
    private static class Engine extends JZMediaInterface {
        private final long position;

        Engine(Jzvd jzvd, long position) {
            super(jzvd);
            this.position = position;
        }

        @Override public void start() {}
        @Override public void prepare() {}
        @Override public void pause() {}
        @Override public boolean isPlaying() { return position > 0; }
        @Override public void seekTo(long time) {}
        @Override public void release() {}
        @Override public long getCurrentPosition() { return position; }
        @Override public long getDuration() { return 120000; }
        @Override public void setVolume(float l, float r) {}
        @Override public void setSpeed(float speed) {}
        @Override public void setSurface(Surface surface) {}
        @Override public void onSurfaceTextureAvailable(SurfaceTexture s, int w, int h) {}
        @Override public void onSurfaceTextureSizeChanged(SurfaceTexture s, int w, int h) {}
        @Override public boolean onSurfaceTextureDestroyed(SurfaceTexture s) { return false; }
        @Override public void onSurfaceTextureUpdated(SurfaceTexture s) {}
    }
}
