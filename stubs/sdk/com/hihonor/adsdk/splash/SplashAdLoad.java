// Stand-in for the Honor ads SDK (stubs/): answers every splash load with no ad.
package com.hihonor.adsdk.splash;

import android.os.Handler;
import android.os.Looper;

import com.hihonor.adsdk.base.AdSlot;
import com.hihonor.adsdk.base.api.splash.SplashAdLoadListener;

public class SplashAdLoad {

    private SplashAdLoadListener mListener;
    private AdSlot mAdSlot;

    public static class Builder {

        private final SplashAdLoad mAdLoad = new SplashAdLoad();

        public Builder setSplashAdLoadListener(SplashAdLoadListener listener) {
            mAdLoad.mListener = listener;
            return this;
        }

        public Builder setAdSlot(AdSlot adSlot) {
            mAdLoad.mAdSlot = adSlot;
            return this;
        }

        public SplashAdLoad build() {
            return mAdLoad;
        }
    }

    // 没有广告：稍后在主线程回调onFailed
    public void loadAd() {
        // Ignores the slot given to the builder, whereas the Honor SDK requests an ad for it.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                mListener.onFailed("-1", "no ad (stand-in)");
            }
        });
    }
}
