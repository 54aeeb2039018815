/*
 * Loads one splash ad into a container, and every path out of the screen goes through jumpToMain,
 * which starts MainTabActivity and finishes this activity. The load callback handles load failure
 * and timeout, while TTSplashAdListener handles show failure by reloading, and also handles skip
 * and dismiss. The flags set in onPause and onStop, together with platformMatched and adClicked,
 * decide whether onAdDismiss jumps at once or leaves the jump to onResume when the user comes back
 * from a clicked ad.
 */
package com.bralera.app.zitie.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.FrameLayout;

import com.bytedance.msdk.adapter.pangle.PangleNetworkRequestInfo;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.splash.TTSplashAd;
import com.bytedance.msdk.api.splash.TTSplashAdListener;
import com.bytedance.msdk.api.splash.TTSplashAdLoadCallback;
import com.bralera.app.zitie.R;

/**
 * Splash screen that loads one ad and then moves on to MainTabActivity on load failure, timeout,
 * skip or dismiss.
 */
public class SplashActivity extends Activity {

    private static final String TAG = "SplashActivity";

    /**
     * Holds the ad's views; jumpToMain clears it before finishing.
     */
    private FrameLayout splashContainer;
    // 加载的广告是否来自平台id为6的渠道
    private boolean platformMatched = false;
    // 是否加载失败或超时
    private boolean loadFailed;
    // 是否点击了广告
    private boolean adClicked = false;
    // activity是否跳转到后台
    private boolean paused = false;
    // activity是否已stop过
    private boolean stopped;
    /**
     * Replaced by every call to loadSplashAd, so after a reload it refers to the newest ad
     * instance.
     */
    private TTSplashAd splashAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        splashContainer = findViewById(R.id.splash_container);
        // Without an intent, no ad is requested.
        if (getIntent() == null) {
            return;
        }
        loadSplashAd();
    }
    
    private void loadSplashAd() {
        // A fresh instance is created on each call, and the listener field is attached to it.
        splashAd = new TTSplashAd(this, "YOUR_SPLASH_AD_UNIT_ID");
        splashAd.setTTAdSplashListener(splashListener);

        AdSlot adSlot = new AdSlot.Builder()
                // 期望的开屏广告尺寸
                .setImageAdSize(1080, 1920)
                .setSplashButtonType(1)
                .setDownloadType(1)
                .build();

        PangleNetworkRequestInfo pangleNetworkRequestInfo = new PangleNetworkRequestInfo("YOUR_PANGLE_APP_ID", "YOUR_PANGLE_SPLASH_AD_ID");
        // The final argument, 4000, is the load timeout. Reaching it calls onAdLoadTimeout, which
        // also goes to the main screen.
        splashAd.loadAd(adSlot, pangleNetworkRequestInfo, new TTSplashAdLoadCallback() {
            @Override
            public void onSplashAdLoadFail(AdError error) {
                loadFailed = true;
                Log.e(TAG, "load splash ad error : " + error.code + ", " + error.message);
                // 获取广告下载过程详细信息用于排查问题
                if (splashAd != null) {
                    Log.d(TAG, "ad load infos: " + splashAd.getAdLoadInfoList());
                }
                jumpToMain();
            }

            @Override
            public void onSplashAdLoadSuccess() {
                if (splashAd != null) {
                   splashAd.showAd(splashContainer);
                    // Read after showAd. onAdDismiss and onResume both use it to decide who
                    // performs the jump.
                    platformMatched = splashAd.getAdNetworkPlatformId() == 6;
                    Log.d(TAG, "adNetworkPlatformId: " + splashAd.getAdNetworkPlatformId() + "   adNetworkRitId：" + splashAd.getAdNetworkRitId() + "   preEcpm: " + splashAd.getPreEcpm());
                    // 获取广告下载过程详细信息用于排查问题
                    if (splashAd != null) {
                        Log.d(TAG, "ad load infos: " + splashAd.getAdLoadInfoList());
                    }
                }
                Log.d(TAG, "load splash ad success ");
            }

            @Override
            public void onAdLoadTimeout() {
                loadFailed = true;
                Log.d(TAG, "开屏广告加载超时.......");
                // 获取广告下载过程详细信息用于排查问题
                if (splashAd != null) {
                    Log.d(TAG, "ad load infos: " + splashAd.getAdLoadInfoList());
                }
                jumpToMain();
            }
        }, 4000);
    }

    /**
     * The listener is a field initializer, so it already exists before onCreate calls loadSplashAd
     * and registers it.
     */
    TTSplashAdListener splashListener = new TTSplashAdListener() {
        @Override
        public void onAdShow() {
            // 开屏广告展示成功
            Log.d(TAG, "onAdShow");
        }

        @Override
        public void onAdShowFail(AdError error) {
            // A show failure starts a new load, which replaces splashAd, so the failed instance is
            // destroyed first; onDestroy destroys the new one.
            if (splashAd != null) {
                splashAd.destroy();
            }
            // The reload uses the same listener and the same 4000 ms timeout; there is no retry
            // count, so each show failure triggers one more load.
            loadSplashAd();
        }

        @Override
        public void onAdSkip() {
            Log.d(TAG, "onAdSkip");
            jumpToMain();
        }

        @Override
        public void onAdClicked() {
            // Read together with paused and platformMatched in both onAdDismiss and onResume.
            adClicked = true;
            Log.d(TAG, "onAdClicked");
        }

        @Override
        public void onAdDismiss() {
            Log.d(TAG, "onAdDismiss");
            // 点击了平台6的广告并已进入后台时，由onResume负责跳转
            if (platformMatched && paused && adClicked) {
                return;
            }
            jumpToMain();
        }
    };

    @Override
    protected void onResume() {
        // Coming back after onStop means the user left this screen, so continue to the main screen
        // rather than stay on the splash. Only one of the two jumps runs.
        if (stopped) {
            jumpToMain();
        } else if (platformMatched && paused && adClicked) {
            // 点击平台6的广告进入后台后返回，跳转到主页
            jumpToMain();
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Set after super so that onAdDismiss can tell the ad was left for the background and
        // defer the jump to onResume.
        paused = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // stopped is never reset, so once the screen has been stopped, every later onResume jumps.
        stopped = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // splashAd may still be null if onCreate returned early because there was no intent.
        if (splashAd != null) {
            splashAd.destroy();
        }
    }

    /**
     * Clears the ad views before finishing so nothing from the ad remains attached to the closing
     * window.
     */
    private void jumpToMain() {
       // Starts the next screen before finishing, so the task is never left without an activity in
       // between.
       Intent mainIntent = new Intent(this, MainTabActivity.class);
        startActivity(mainIntent);
        splashContainer.removeAllViews();
        finish();
    }
}
