// Stand-in for the JPush SDK's push service (cn.jpush.android.service.JCommonService); not a rebuild.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.dradaza.opera.jpush.PushMessageReceiver;

/**
 * Started with a message JSON in the extra PushMessageReceiver.EXTRA_EXTRA, it delivers that
 * message to the app as the push service's broadcast, as if it had come from the push server.
 */
public class JCommonService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.hasExtra(PushMessageReceiver.EXTRA_EXTRA)) {
            Intent message = new Intent(PushMessageReceiver.ACTION_MESSAGE_RECEIVED);
            message.addCategory(getPackageName());
            message.setPackage(getPackageName());
            message.putExtra(PushMessageReceiver.EXTRA_EXTRA, intent.getStringExtra(PushMessageReceiver.EXTRA_EXTRA));
            Log.i("JCommonService", "message: " + intent.getStringExtra(PushMessageReceiver.EXTRA_EXTRA));
            sendBroadcast(message);
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
