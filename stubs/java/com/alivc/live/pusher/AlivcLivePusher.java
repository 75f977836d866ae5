// Stand-in for a live-stream push SDK's pusher (camera capture and RTMP streaming are a device): it keeps the state and logs.
package com.alivc.live.pusher;

import android.content.Context;
import android.util.Log;
import android.view.SurfaceView;

/**
 * Pusher: init, then preview on a SurfaceView and push to an rtmp:// address.
 */
public class AlivcLivePusher {

    private static final String TAG = "AlivcLivePusher";

    private boolean inited;
    private boolean previewing;
    private boolean pushing;
    private String pushUrl;

    public void init(Context context) {
        inited = true;
        Log.i(TAG, "init");
    }

    public void startPreview(SurfaceView surfaceView) {
        checkInit();
        previewing = surfaceView != null;
        Log.i(TAG, "startPreview " + previewing);
    }

    public void stopPreview() {
        previewing = false;
        Log.i(TAG, "stopPreview");
    }

    /**
     * @throws IllegalArgumentException when the address is not rtmp://...
     */
    public void startPush(String url) {
        checkInit();
        if (url == null || !url.startsWith("rtmp://") || url.length() <= "rtmp://".length()) {
            throw new IllegalArgumentException("push url must be rtmp://...: " + url);
        }
        pushUrl = url;
        pushing = true;
        Log.i(TAG, "startPush " + url);
    }

    public void stopPush() {
        if (pushing) {
            Log.i(TAG, "stopPush " + pushUrl);
        }
        pushing = false;
    }

    public void destroy() {
        stopPush();
        stopPreview();
        inited = false;
        Log.i(TAG, "destroy");
    }

    public boolean isPushing() {
        return pushing;
    }

    private void checkInit() {
        if (!inited) {
            throw new IllegalStateException("pusher not initialized");
        }
    }
}
