// Stand-in for the Kuaishou ad SDK (stubs/): keeps the settings and hands out a no-ad load manager.
package com.kwad.sdk.api;

public class KsAdSDK {

    private static boolean mPersonalRecommend = false;
    private static boolean mProgrammaticRecommend = false;
    private static final KsLoadManager mLoadManager = new KsLoadManager();

    public static void setPersonalRecommend(boolean enable) {
        mPersonalRecommend = enable;
    }

    public static void setProgrammaticRecommend(boolean enable) {
        mProgrammaticRecommend = enable;
    }

    public static KsLoadManager getLoadManager() {
        return mLoadManager;
    }
}
