/*
 * Turns a pushed media item into a system notification that opens a matching screen when tapped.
 * The item's content type picks the target activity, detail screens also receive the content id as
 * an extra, and that intent is wrapped in a pending intent used as the tap action. On Android 8.0
 * and later a channel is registered first and the compat builder is bound to it; older versions
 * use the platform builder with the same settings.
 */
package com.dradaza.opera.jpush;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.dradaza.opera.R;
import com.dradaza.opera.ui.activity.ImageTextDetailActivity;
import com.dradaza.opera.ui.activity.NewsDetailBaseActivity;
import com.dradaza.opera.ui.activity.VideoDetailActivity;
import com.dradaza.opera.ui.activity.user.NotifyMsgActivity;

public class NotificationUtil {
    public static void notifyPushMessage(Context context, PushMediaItem mediaItem) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Intent intent = null;

        // content type: 1 = image/text, 2 = common message (and any other type), 3 = video
        switch (mediaItem.getContentTpye()) {
            // The default label falls through to case 2, so an unknown type still opens the
            // message list, just without a content id, and the intent is never left null.
            default:
            case 2:
                intent = new Intent(context, NotifyMsgActivity.class);
                break;
            case 3:
                intent = new Intent(context, VideoDetailActivity.class);
                intent.putExtra(NewsDetailBaseActivity.CONTENT_ID, mediaItem.getContentId());
                break;
            case 1:
                intent = new Intent(context, ImageTextDetailActivity.class);
                intent.putExtra(NewsDetailBaseActivity.CONTENT_ID, mediaItem.getContentId());
                break;
        }

        // With a fixed request code and FLAG_UPDATE_CURRENT, every push reuses one pending intent
        // and overwrites its extras, so tapping an older notification opens the newest content.
        int requestCode = 33;
        PendingIntent pendingIntent = PendingIntent.getActivity(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            String CHANNEL_ONE_ID = "my_channel_01";
            String CHANNEL_ONE_NAME = "掌上黄梅";
            // Creating the channel with the same id on each push leaves a single channel
            // registered rather than adding new ones.
            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ONE_ID, CHANNEL_ONE_NAME, NotificationManager.IMPORTANCE_LOW);
            manager.createNotificationChannel(notificationChannel);
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ONE_ID);
            builder.setContentTitle(mediaItem.getTitle()).setContentText(mediaItem.getContentDes())
                    .setSubText("--新消息通知～").setTicker(mediaItem.getContentDes())
                    .setWhen(System.currentTimeMillis()).setSmallIcon(R.mipmap.app_logo)
                    .setDefaults(Notification.DEFAULT_VIBRATE|Notification.DEFAULT_LIGHTS|Notification.DEFAULT_SOUND)
                    .setAutoCancel(true);
            builder.setContentIntent(pendingIntent);
            Notification notification = builder.build();
            // The fixed notification id 1 makes each push replace the previous notification
            // instead of stacking a new one.
            manager.notify(1, notification);

        } else {
            Notification.Builder builder = new Notification.Builder(context);
            builder.setContentTitle(mediaItem.getTitle()).setContentText(mediaItem.getContentDes())
                    .setSubText("--新消息通知～").setTicker(mediaItem.getContentDes())
                    .setWhen(System.currentTimeMillis()).setSmallIcon(R.mipmap.app_logo)
                    .setDefaults(Notification.DEFAULT_VIBRATE|Notification.DEFAULT_LIGHTS|Notification.DEFAULT_SOUND)
                    .setAutoCancel(true);
            builder.setContentIntent(pendingIntent);
            Notification notification = builder.build();
            manager.notify(1, notification);
        }
    }
}
