// Stand-in for the JPush SDK's push service (cn.jpush.android.service.JCommonService); not a rebuild.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

/**
 * Started with a message JSON in the extra EXTRA, it delivers that message to the app as the push
 * service's broadcast, as if it had come from the push server.
 */
public class JCommonService extends Service {
    private static final String ACTION = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    private static final String EXTRA = "cn.jpush.android.EXTRA";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.hasExtra(EXTRA)) {
            Intent message = new Intent(ACTION);
            message.addCategory(getPackageName());
            message.setPackage(getPackageName());
            message.putExtra(EXTRA, intent.getStringExtra(EXTRA));
            Log.i("JCommonService", "message: " + intent.getStringExtra(EXTRA));
            sendBroadcast(message);
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
