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

    private String pushUrl;

    public void init(Context context) {
        Log.i(TAG, "init");
    }

    public void startPreview(SurfaceView surfaceView) {
        Log.i(TAG, "startPreview");
    }

    /**
     * @throws IllegalArgumentException when the address is not rtmp://...
     */
    public void startPush(String url) {
        if (url == null || !url.startsWith("rtmp://")) {
            throw new IllegalArgumentException("push url must be rtmp://...: " + url);
        }
        pushUrl = url;
        Log.i(TAG, "startPush " + url);
    }

    public void stopPush() {
        if (pushUrl != null) {
            Log.i(TAG, "stopPush " + pushUrl);
        }
        pushUrl = null;
    }

    public void destroy() {
        stopPush();
        Log.i(TAG, "destroy");
    }
}
