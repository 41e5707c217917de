package com.veldatra.library.application;

import android.app.Application;

/**
 * Application of the library module; its static getInstance gives the running application to code
 * that has no Context of its own.
 */
public class BaseApplication extends Application {

    public static BaseApplication instance;

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
