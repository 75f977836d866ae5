/*
 * Checks the video detail screen reached through PageUtil.enterDetail: the player gets a title and
 * a map of named definitions for the first episode, and an episode click swaps in that episode's
 * URLs. Leaving while playing writes a MediaRecord through LitePal, and the test expects it to be
 * present as soon as the controller's destroy returns; a later visit to the same content turns it
 * into a seek position. It also follows a related item, which finishes the current screen and
 * opens the next, and covers a refused member video and a failed play-address lookup.
 */
package com.dradaza.opera.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.dradaza.opera.AppTestCase;
import com.dradaza.opera.R;
import com.dradaza.opera.jzvd.JZMediaExo;
import com.dradaza.opera.jzvd.MyJzvdStd;
import com.dradaza.opera.model.entity.MediaRecord;
import com.dradaza.opera.presenter.NewsDetailPresenter;
import com.dradaza.opera.utils.PageUtil;
import com.dradaza.opera.utils.PreUtils;

import org.junit.Test;
import org.litepal.crud.DataSupport;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import cn.jzvd.Jzvd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class VideoDetailActivityTest extends AppTestCase {

    @Test
    public void playsEpisodesAndResumesWhereTheUserLeft() {
        MainActivity main = main();
        // This call starts a VideoDetailActivity; its intent is taken from main's shadow and run
        // under a controller so pause, stop and destroy can be stepped later.
        PageUtil.enterDetail(3, 102, main, 0);
        ActivityController<VideoDetailActivity> controller =
                control(VideoDetailActivity.class, shadowOf(main).getNextStartedActivity());
        VideoDetailActivity detail = controller.get();
        MyJzvdStd player = detail.findViewById(R.id.video_player);
        // The data source is set only once the play address has come back from the server.
        waitFor("play url", () -> player.jzDataSource != null);
        assertEquals("京剧《霸王别姬》全剧", ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());
        // definitions named, the flv entry skipped
        String media = "http://127.0.0.1:" + server.getPort() + "/media/";
        assertEquals("{超清=" + media + "v102_1/hd.mp4, 高清=" + media + "v102_1/sd.mp4}", player.jzDataSource.urlsMap.toString());
        // The player title is the content title followed by the episode number.
        assertEquals("京剧《霸王别姬》全剧 第1集", player.jzDataSource.title);

        RecyclerView episodes = detail.findViewById(R.id.rv_videos);
        waitFor("episodes", () -> episodes.getChildCount() == 3);
        // Choosing the second episode replaces the URLs with that episode's.
        click(episodes.findViewHolderForAdapterPosition(1).itemView);
        waitFor("episode 2", () -> player.jzDataSource.urlsMap.containsValue(media + "v102_2/sd.mp4"));

        // Robolectric gives the player no surface: it stands at 42 s of 90 s as if it played there
        player.mediaInterface = new JZMediaExo(player) {
            @Override
            public long getCurrentPosition() {
                return 42000;
            }

            @Override
            public long getDuration() {
                return 90000;
            }
        };
        // The playing state is set by hand, since nothing really played.
        player.state = Jzvd.STATE_PLAYING;
        detail.onBackPressed();
        assertTrue(detail.isFinishing());
        // The controller is walked through to destroy after back, and then exactly one record must
        // exist.
        controller.pause().stop().destroy();
        List<MediaRecord> records = DataSupport.findAll(MediaRecord.class);
        assertEquals(1, records.size());
        MediaRecord record = records.get(0);
        assertEquals(102, record.getContentId());
        // The saved play time is the stubbed current position, 42000 ms.
        assertEquals(42000, record.getPlayTime());
        // The record names the episode switched to, v102_2, and the stubbed length of 90000 ms.
        assertEquals("with its episode and length", 1,
                DataSupport.where("videoId=? and duration=?", "v102_2", "90000").find(MediaRecord.class).size());

        PageUtil.enterDetail(3, 102, main, 0);
        VideoDetailActivity again = follow(main, VideoDetailActivity.class);
        MyJzvdStd player2 = again.findViewById(R.id.video_player);
        waitFor("play url", () -> player2.jzDataSource != null);
        // A new visit to the same content seeks in advance to the saved 42000 ms.
        assertEquals(42000, player2.seekToInAdvance);

        // related items of the category, most watched first: 102 itself, then 1022
        RecyclerView relates = again.findViewById(R.id.rv_relates);
        // More than one row means the related list has at least the content itself and one other
        // item.
        waitFor("related", () -> relates.getChildCount() > 1);
        click(relates.findViewHolderForAdapterPosition(1).itemView);
        // Opening a related item finishes this screen and starts a new detail for 1022.
        assertTrue(again.isFinishing());
        assertEquals(1022, follow(again, VideoDetailActivity.class).contentId);
    }

    @Test
    public void memberVideoIsRefusedAndAnUnknownEpisodeIsReported() {
        MainActivity main = main();
        // With these arguments nothing is started, and only a toast appears.
        PageUtil.enterDetail(3, 103, main, 3);
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals("等级不足，无法查看", ShadowToast.getTextOfLatestToast());

        PageUtil.enterDetail(3, 101, main, 0);
        VideoDetailActivity detail = follow(main, VideoDetailActivity.class);
        MyJzvdStd player = detail.findViewById(R.id.video_player);
        waitFor("play url", () -> player.jzDataSource != null);
        // A fresh presenter asks for an episode id the server does not know, and the failure must
        // surface as a toast.
        new NewsDetailPresenter(detail).getVideoUrl("v101_9");
        waitFor("error toast", () -> "获取播放地址失败".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Shared start for both tests: the agreement flag is stored before MainActivity is launched.
     */
    private static MainActivity main() {
        PreUtils.putBoolean(MainActivity.KEY_AGREE, true);
        return launch(MainActivity.class, null);
    }
}
