/*
 * Plays a music item in MusicDetailActivity on Robolectric's shadow media player. It checks the
 * play/pause icon, seeking, time labels, the text, comment and cover panels, and the Back key. The
 * second test starts with the server down to check that the cover waits for the detail and that
 * the retry view loads it. tick advances the main looper by one simulated second so the screen's
 * periodic refresh runs.
 */
package com.dradaza.opera.ui.activity;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dradaza.opera.AppTestCase;
import com.dradaza.opera.R;
import com.dradaza.opera.utils.PageUtil;
import com.dradaza.opera.utils.PreUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import stubserver.OperaServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MusicDetailActivityTest extends AppTestCase {

    @Test
    public void playsTheTrackPausesSeeksAndOpensItsPanels() {
        List<DataSource> handed = new ArrayList<>();
        // Every data source given to a MediaPlayer is recorded, and each is reported as 180000 ms
        // long, which the total label shows as 03:00.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            handed.add(source);
            return new ShadowMediaPlayer.MediaInfo(180000, 0);
        });
        PreUtils.putBoolean(MainActivity.KEY_AGREE, true);
        MainActivity main = launch(MainActivity.class, null);
        // Type 4 opens the music screen for content 201.
        PageUtil.enterDetail(4, 201, main, 0);
        MusicDetailActivity music = follow(main, MusicDetailActivity.class);
        waitFor("prepared", () -> music.isPrepared);
        assertEquals("《空城计》唱段", ((TextView) music.findViewById(R.id.tv_title)).getText().toString());
        // Exactly one source was set: the sd.mp3 of item 201 on the stub server's current port.
        assertEquals(Collections.singletonList(DataSource.toDataSource(
                "http://127.0.0.1:" + server.getPort() + "/media/v201_1/sd.mp3")), handed);

        ImageView start = music.findViewById(R.id.start);
        // Playback starts by itself, so the button shows the pause icon; a click pauses and shows
        // the play icon.
        assertEquals(R.mipmap.icon_music_pause, icon(start));
        click(start);
        assertEquals(R.mipmap.icon_music_play, icon(start));
        tick();
        SeekBar bar = music.findViewById(R.id.bottom_seek_progress);
        // The x position at the middle of the track, between the side paddings.
        float middle = bar.getPaddingLeft() + (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight()) / 2f;
        long now = SystemClock.uptimeMillis();
        // A touch down and up at the same x seeks to half the duration: 180000 / 2 = 90000 ms,
        // shown after a tick as 01:30.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, middle, 1, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, middle, 1, 0));
        tick();
        assertEquals("01:30", ((TextView) music.findViewById(R.id.current)).getText().toString());
        assertEquals("03:00", ((TextView) music.findViewById(R.id.total)).getText().toString());
        // A second click resumes playback.
        click(start);
        assertEquals(R.mipmap.icon_music_pause, icon(start));

        // the HTML text panel; Back closes it before the screen
        View text = music.findViewById(R.id.llt_webview_sss);
        // iv_detail opens the HTML text panel.
        click(music.findViewById(R.id.iv_detail));
        assertEquals(View.VISIBLE, text.getVisibility());
        WebView web = music.findViewById(R.id.tv_content);
        // loaded as a page, not as a data: URL that the style's '#' would cut short
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("我本是卧龙岗散淡的人"));
        music.onBackPressed();
        // Back hides the panel, and the screen stays open.
        assertEquals(View.GONE, text.getVisibility());
        assertFalse(music.isFinishing());

        View comments = music.findViewById(R.id.llt_comment_sss);
        // The comments panel opens on iv_pinglun and closes on v_c.
        click(music.findViewById(R.id.iv_pinglun));
        assertEquals(View.VISIBLE, comments.getVisibility());
        click(music.findViewById(R.id.v_c));
        assertEquals(View.GONE, comments.getVisibility());

        // The cover opens the image viewer with a single image.
        click(music.findViewById(R.id.iv_image));
        ImageViewPagerActivity cover = follow(music, ImageViewPagerActivity.class);
        assertEquals("1/1", ((TextView) cover.findViewById(R.id.tv_index)).getText().toString());
    }

    @Test
    public void theCoverWaitsForTheDetailAndRetryLoadsIt() {
        // Saved so the server can restart at the same address.
        int port = server.getPort();
        server.stop();
        // Launched directly with the content id, without going through MainActivity.
        MusicDetailActivity music = launch(MusicDetailActivity.class, new Intent().putExtra(NewsDetailBaseActivity.CONTENT_ID, 201));
        click(music.findViewById(R.id.iv_image));
        // With no detail loaded, clicking the cover starts nothing.
        assertNull("no cover before the detail", shadowOf(music).getNextStartedActivity());
        View decor = music.getWindow().getDecorView();
        waitFor("retry", () -> isRetry(state(decor)));

        server = OperaServer.start(port);
        // Clicking the retry state reloads the detail; the title appears and the state view is
        // removed.
        click(state(decor));
        TextView title = music.findViewById(R.id.tv_title);
        waitFor("detail", () -> "《空城计》唱段".equals(title.getText().toString()));
        assertNull(state(decor));
    }

    /** The screen refreshes the time labels and the seek bar once a second. */
    private static void tick() {
        // idleFor runs everything posted to the main looper within the next second of simulated
        // time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static int icon(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }
}
