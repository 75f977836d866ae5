package com.dradaza.opera.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dradaza.opera.model.entity.PushRecord;
import com.dradaza.opera.utils.PreUtils;
import com.google.gson.Gson;
import com.socks.library.KLog;

import org.greenrobot.eventbus.EventBus;

/**
 * Receives the push service's custom messages: stores a record, marks a new message, tells the
 * screens and posts a notification.
 */
public class PushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // the message JSON (a PushMediaItem)
        String json = intent.getStringExtra("cn.jpush.android.EXTRA");
        KLog.i("push message: " + json);
        PushMediaItem item;
        try {
            item = new Gson().fromJson(json, PushMediaItem.class);
        } catch (Exception e) {
            KLog.e("bad push message " + e.getMessage());
            return;
        }
        if (item == null) {
            return;
        }

        PushRecord record = new PushRecord();
        record.setContentId(item.getContentId());
        record.setType(item.getContentTpye());
        record.setTitle(item.getTitle());
        record.setContentDes(item.getContentDes());
        record.setTime(System.currentTimeMillis());
        record.save();

        // the Mine tab reads the flag for its red dot
        PreUtils.putBoolean("has_new_message", true);
        EventBus.getDefault().post(item);
        NotificationUtil.notifyPushMessage(context, item);
    }
}
