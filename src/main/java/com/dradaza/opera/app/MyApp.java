package com.dradaza.opera.app;

import android.app.Application;
import android.content.Context;

import org.litepal.LitePal;

/**
 * The application: keeps the context for the static utils and starts the local record store.
 */
public class MyApp extends Application {
    private static Context sContext;
    /**
     * The live room the user entered last; the live comments are read and sent for it.
     */
    public static int currentLiveId;

    @Override
    public void onCreate() {
        super.onCreate();
        sContext = this;
        LitePal.initialize(this);
    }

    public static Context getContext() {
        return sContext;
    }
}
