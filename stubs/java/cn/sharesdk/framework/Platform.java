// Stands in for ShareSDK's Platform (cn.sharesdk.framework): a share / sign-in target that completes at once, with an identity from system properties.
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public class Platform {
    public static final int SHARE_WEBPAGE = 4;
    private static final int ACTION_AUTHORIZING = 1;
    private static final int ACTION_USER_INFOR = 8;
    private static final int ACTION_SHARE = 9;

    private final String name;
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

    Platform(String name) {
        this.name = name;
    }

    public PlatformDb getDb() {
        return db;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /** No client app here, so there is no single sign-on to switch. */
    public void SSOSetting(boolean disabled) {
    }

    /** Each sign-in fills the identity anew, so there is no account to drop. */
    public void removeAccount(boolean removeCookie) {
    }

    public void authorize() {
        signIn(ACTION_AUTHORIZING);
    }

    public void showUser(String account) {
        signIn(ACTION_USER_INFOR);
    }

    public void share(ShareParams params) {
        complete(ACTION_SHARE);
    }

    private void signIn(int action) {
        db.userId = System.getProperty("sharesdk.userId", name + "-user-1");
        db.userName = System.getProperty("sharesdk.userName", "戏迷");
        db.userIcon = System.getProperty("sharesdk.userIcon", "");
        complete(action);
    }

    /** Listeners touch views, so the result arrives on the main thread. */
    private void complete(final int action) {
        final PlatformActionListener l = listener;
        if (l == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                l.onComplete(Platform.this, action, new HashMap<String, Object>());
            }
        });
    }

    /** What a share carries; no platform app is here to read it. */
    public static class ShareParams {
        public void setText(String text) {
        }

        public void setTitle(String title) {
        }

        public void setImageUrl(String imageUrl) {
        }

        public void setImagePath(String imagePath) {
        }

        public void setTitleUrl(String titleUrl) {
        }

        public void setUrl(String url) {
        }

        public void setSite(String site) {
        }

        public void setSiteUrl(String siteUrl) {
        }

        public void setShareType(int shareType) {
        }
    }
}
