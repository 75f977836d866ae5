/*
 * Plays the JiaoZi player's current URL with ExoPlayer and turns ExoPlayer's state changes into
 * the MediaPlayer-style onInfo, onPrepared, onSeekComplete and completion calls that jzvd expects.
 * Playback starts when jzvd's TextureView first offers a surface: the texture is kept in
 * SAVED_SURFACE, and prepare builds a fresh player on the main looper that draws into it. Three
 * flags carry state between prepare, seekTo and onPlaybackStateChanged so that each jzvd event
 * fires once. release tears the player down and is also the first step of each prepare.
 */
package com.dradaza.opera.jzvd;

import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.video.VideoSize;
import com.socks.library.KLog;

import cn.jzvd.JZMediaInterface;
import cn.jzvd.Jzvd;

/**
 * JiaoZi media engine over ExoPlayer. Jzvd creates it by reflection through the (Jzvd)
 * constructor. The player lives on the main looper, so its events reach jzvd on the main thread.
 */
public class JZMediaExo extends JZMediaInterface implements Player.Listener {

    private SimpleExoPlayer mPlayer;
    /** onPrepared is sent once per prepare, on the first READY. */
    private boolean mPrepared;
    /**
     * Set by seekTo and cleared by the next READY after preparation, which then reports the seek
     * as complete.
     */
    private boolean mSeeking;
    /**
     * Set on BUFFERING so that the following READY can report the end of buffering.
     */
    private boolean mBuffering;

    public JZMediaExo(Jzvd jzvd) {
        super(jzvd);
    }

    @Override
    public void prepare() {
        // Drops any earlier player first; when one existed, this also clears SAVED_SURFACE.
        release();
        handler = new Handler(Looper.getMainLooper());
        // The player is built inside a task posted to the main looper, the same looper it is given
        // for its events.
        handler.post(new Runnable() {
            @Override
            public void run() {
                String url = jzvd.jzDataSource.getCurrentUrl().toString();
                KLog.i("prepare " + url);
                // Reset for the new player, so that its first READY counts as the prepare and not
                // as a seek.
                mPrepared = false;
                mSeeking = false;
                mBuffering = false;
                mPlayer = new SimpleExoPlayer.Builder(jzvd.getContext().getApplicationContext())
                        .setLooper(Looper.getMainLooper()).build();
                mPlayer.addListener(JZMediaExo.this);
                mPlayer.setRepeatMode(jzvd.jzDataSource.looping ? Player.REPEAT_MODE_ALL : Player.REPEAT_MODE_OFF);
                mPlayer.setMediaItem(MediaItem.fromUri(url));
                // Without a saved texture, the player prepares with no video output attached.
                if (SAVED_SURFACE != null) {
                    mPlayer.setVideoSurface(new Surface(SAVED_SURFACE));
                }
                mPlayer.prepare();
            }
        });
    }

    @Override
    public void start() {
        if (mPlayer != null) {
            mPlayer.setPlayWhenReady(true);
        }
    }

    @Override
    public void pause() {
        if (mPlayer != null) {
            mPlayer.setPlayWhenReady(false);
        }
    }

    @Override
    public boolean isPlaying() {
        // Reports whether play-when-ready is set, so it is true during buffering as well; it is
        // false when there is no player.
        return mPlayer != null && mPlayer.getPlayWhenReady();
    }

    @Override
    public void seekTo(long time) {
        // A seek to the current position is skipped, so no onSeekComplete follows it.
        if (mPlayer != null && time != mPlayer.getCurrentPosition()) {
            mSeeking = true;
            mPlayer.seekTo(time);
        }
    }

    @Override
    public void release() {
        if (mPlayer != null) {
            mPlayer.removeListener(this);
            mPlayer.release();
            mPlayer = null;
            // Cleared only when a player existed; the next texture offered is then saved and
            // starts a new prepare.
            SAVED_SURFACE = null;
        }
    }

    @Override
    public long getCurrentPosition() {
        return mPlayer != null ? mPlayer.getCurrentPosition() : 0;
    }

    @Override
    public long getDuration() {
        // An unknown duration, for example before the media has loaded, gives 0, and so does
        // having no player.
        if (mPlayer == null || mPlayer.getDuration() == C.TIME_UNSET) {
            return 0;
        }
        return mPlayer.getDuration();
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        if (mPlayer != null) {
            // Only the left level is used, because ExoPlayer takes a single volume.
            mPlayer.setVolume(leftVolume);
        }
    }

    @Override
    public void setSpeed(float speed) {
        if (mPlayer != null) {
            mPlayer.setPlaybackParameters(new PlaybackParameters(speed));
        }
    }

    @Override
    public void setSurface(Surface surface) {
        if (mPlayer != null) {
            mPlayer.setVideoSurface(surface);
        }
    }

    // Player events, forwarded to jzvd like the MediaPlayer engine does

    @Override
    public void onPlaybackStateChanged(int state) {
        if (mPlayer == null) {
            return;
        }
        // Buffer progress is refreshed on each state change, before the state itself is handled.
        jzvd.setBufferProgress(mPlayer.getBufferedPercentage());
        switch (state) {
            case Player.STATE_BUFFERING:
                mBuffering = true;
                jzvd.onInfo(MediaPlayer.MEDIA_INFO_BUFFERING_START, 0);
                break;
            // Example after prepare: BUFFERING sets mBuffering and sends buffering start, then the
            // first READY sends buffering end followed by onPrepared. After a seek, BUFFERING then
            // READY sends buffering end and onSeekComplete instead.
            case Player.STATE_READY:
                if (mBuffering) {
                    mBuffering = false;
                    jzvd.onInfo(MediaPlayer.MEDIA_INFO_BUFFERING_END, 0);
                }
                if (!mPrepared) {
                    mPrepared = true;
                    jzvd.onPrepared();
                } else if (mSeeking) {
                    mSeeking = false;
                    jzvd.onSeekComplete();
                }
                break;
            case Player.STATE_ENDED:
                jzvd.onAutoCompletion();
                break;
        }
    }

    @Override
    public void onIsLoadingChanged(boolean isLoading) {
        if (mPlayer != null) {
            jzvd.setBufferProgress(mPlayer.getBufferedPercentage());
        }
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        KLog.e("play error " + error.getMessage());
        // Every ExoPlayer error reaches jzvd as the same fixed pair of codes; the details are only
        // logged.
        jzvd.onError(1000, 1000);
    }

    @Override
    public void onRenderedFirstFrame() {
        jzvd.onInfo(MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START, 0);
    }

    @Override
    public void onVideoSizeChanged(VideoSize videoSize) {
        jzvd.onVideoSizeChanged(videoSize.width, videoSize.height);
    }

    // Surface of jzvd's TextureView: the first one is kept and starts the preparation

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // The first texture is saved and starts preparation. When one is already saved, the new
        // TextureView is given the saved texture, so the video keeps drawing on it.
        if (SAVED_SURFACE == null) {
            SAVED_SURFACE = surface;
            prepare();
        } else {
            jzvd.textureView.setSurfaceTexture(SAVED_SURFACE);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Returning false stops TextureView from releasing the texture, which SAVED_SURFACE may
        // still hold.
        return false;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}
