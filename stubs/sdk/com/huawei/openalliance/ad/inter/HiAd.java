// Stand-in for the Huawei ads SDK (stubs/): keeps the user-info and log settings.
package com.huawei.openalliance.ad.inter;

import android.content.Context;

public class HiAd {

    private static final HiAd mInstance = new HiAd();
    private static boolean mEnableUserInfo = false;
    private static boolean mLogEnable = false;
    private static int mLogLevel = 0;

    public static HiAd getInstance(Context context) {
        return mInstance;
    }

    public void enableUserInfo(boolean enable) {
        mEnableUserInfo = enable;
    }

    public void initLog(boolean enable, int level) {
        mLogEnable = enable;
        mLogLevel = level;
    }
}
