// Stand-in for the Tencent GDT ad SDK (stubs/): init is kept, start reports success.
package com.qq.e.comm.managers;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class GDTAdSdk {

    private static Context mContext = null;
    private static String mAppId = null;

    public interface OnStartListener {
        void onStartSuccess();

        void onStartFailed(Exception e);
    }

    public static void initWithoutStart(Context context, String appId) {
        mContext = context;
        mAppId = appId;
    }

    // 像真实SDK一样稍后在主线程回调
    public static void start(final OnStartListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Always succeeds; GDT's start can report onStartFailed instead.
                listener.onStartSuccess();
            }
        });
    }
}
