// Stand-in for the ByteDance GroMore ad SDK (stubs/): answers every splash load with no ad.
package com.bytedance.msdk.api.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.bytedance.msdk.adapter.pangle.PangleNetworkRequestInfo;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;

import java.util.ArrayList;
import java.util.List;

public class TTSplashAd {

    private TTSplashAdListener mListener = null;

    public TTSplashAd(Activity activity, String adUnitId) {
    }

    public void setTTAdSplashListener(TTSplashAdListener listener) {
        mListener = listener;
    }

    // 没有广告：稍后在主线程回调onSplashAdLoadFail
    public void loadAd(AdSlot adSlot, PangleNetworkRequestInfo requestInfo,
                       final TTSplashAdLoadCallback callback, int timeOut) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onSplashAdLoadFail(new AdError(-1, "no ad (stand-in)"));
            }
        });
    }

    /**
     * Shows nothing and never calls the stored listener, unlike GroMore, whose showAd puts the ad
     * into the container and reports its show.
     */
    public void showAd(ViewGroup container) {
    }

    public List<String> getAdLoadInfoList() {
        return new ArrayList<>();
    }

    public int getAdNetworkPlatformId() {
        return 0;
    }

    public String getAdNetworkRitId() {
        return "";
    }

    public String getPreEcpm() {
        return "";
    }

    public void destroy() {
    }
}
