/*
 * Captures the application context once at startup and tracks the foreground activity through
 * lifecycle callbacks registered in onCreate. Both values are static, so code anywhere can read
 * them without an instance. The activity reference is replaced on every resume and is cleared only
 * when that same activity is destroyed.
 */
package com.bralera.app.zitie;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

/**
 * The manifest's application class. It keeps the application context for code without an
 * activity at hand, and the activity currently in front (the last one resumed) for
 * Tools.getActivity().
 */
public class MyApplication extends Application {

    private static Context mContext;
    /**
     * Written only by the two lifecycle callbacks below.
     */
    private static Activity mCurrentActivity;

    @Override
    public void onCreate() {
        super.onCreate();
        // The application context lives as long as the process, so keeping it in a static field
        // holds no activity.
        mContext = getApplicationContext();

        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity activity) {
                // The last resume wins, and a paused activity stays current until another one
                // resumes or it is destroyed.
                mCurrentActivity = activity;
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // A destroyed activity is not kept, so it cannot leak through this field.
                if (mCurrentActivity == activity) {
                    mCurrentActivity = null;
                }
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }

    /**
     * Set in onCreate, so it is null only before the application has been created.
     */
    public static Context getContext() {
        return mContext;
    }

    /**
     * The last resumed activity, or null when none is alive.
     */
    public static Activity getCurrentActivity() {
        return mCurrentActivity;
    }
}
