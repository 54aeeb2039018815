// Stand-in for the Huawei ads SDK (stubs/): an empty splash view that answers every load with no ad.
package com.huawei.hms.ads.splash;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.huawei.hms.ads.AdParam;

public class SplashView extends FrameLayout {

    private int mAudioFocusType;

    public interface SplashAdLoadListener {
        void onAdLoaded();

        void onAdFailedToLoad(int errorCode);

        void onAdDismissed();
    }

    public SplashView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAudioFocusType(int type) {
        mAudioFocusType = type;
    }

    // 没有广告：稍后在主线程回调onAdFailedToLoad
    public void load(String adId, int orientation, AdParam adParam, final SplashAdLoadListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Nothing is requested, so onAdLoaded and onAdDismissed never come; HMS Ads loads
                // a splash ad here.
                listener.onAdFailedToLoad(-1);
            }
        });
    }
}
