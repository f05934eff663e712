package com.jn1.erakop.config;

import android.app.Application;

/**
 * The application. Gives the screens the session and the first-run flag.
 */
public class AppController extends Application {

    public static AppController mInstance;

    private SessionManager sessionManager;
    private FirstTime firstTime;

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
    }

    public static synchronized AppController getInstance() {
        return mInstance;
    }

    public SessionManager getSessionManager() {
        if (sessionManager == null) {
            sessionManager = new SessionManager(this);
        }
        return sessionManager;
    }

    public FirstTime getFirstTime() {
        if (firstTime == null) {
            firstTime = new FirstTime(this);
        }
        return firstTime;
    }
}
