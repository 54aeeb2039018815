// Stand-in for the Huawei ads SDK (stubs/): init does nothing but keep the context.
package com.huawei.hms.ads;

import android.content.Context;

public class HwAds {

    private static Context mContext = null;

    /**
     * Only keeps the context; HMS Ads sets up the ads SDK here.
     */
    public static void init(Context context) {
        mContext = context;
    }
}
