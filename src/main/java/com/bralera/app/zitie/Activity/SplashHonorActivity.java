/*
 * Requests a splash ad through the ad SDK's SplashAdLoad and shows the returned express view
 * inside root_view. Skipping the ad opens MainTabActivity. A failed load opens SplashActivity, and
 * both hand-overs turn off the transition animation and finish this screen. onCreate leads to
 * initView, which finds the root and calls obtainAd, and the result arrives later through
 * mAdLoadListener. The ad view is kept as the sole child of mRootView: it is cleared before the ad
 * is added and again in onDestroy. The other ad callbacks only log.
 */
package com.bralera.app.zitie.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.hihonor.adsdk.base.AdSlot;
import com.hihonor.adsdk.base.api.splash.SplashAdLoadListener;
import com.hihonor.adsdk.base.api.splash.SplashExpressAd;
import com.hihonor.adsdk.base.callback.AdListener;
import com.hihonor.adsdk.splash.SplashAdLoad;
import com.bralera.app.zitie.R;

public class SplashHonorActivity extends AppCompatActivity {

    private static final String TAG = "SplashHonorActivity";
    private FrameLayout mRootView;
    /**
     * Nothing here changes it from 0, so the slot is built without an explicit timeout and the
     * SDK's own default applies.
     */
    private long mTimeOut = 0;

    private final SplashAdLoadListener mAdLoadListener = new SplashAdLoadListener() {
        @Override
        public void onLoadSuccess(SplashExpressAd splashExpressAd) {
            Log.i(TAG, "onLoadSuccess, ad load success");
            // If the root view was not found, the ad is dropped and no navigation follows, so the
            // screen stays as it is.
            if (mRootView == null) {
                Log.e(TAG, "onLoadSuccess, mRootView is null");
                return;
            }
            View adView = splashExpressAd.getExpressAdView();
            // logo and media
            splashExpressAd.setLogoResId(R.drawable.logo_64);
            splashExpressAd.setMediaNameString(getString(R.string.app_name));
            splashExpressAd.setMediaCopyrightResId(R.string.app_company);
            // add ad listener
            splashExpressAd.setAdListener(new AdListener() {
                @Override
                public void onAdImpression() {
                    super.onAdImpression();
                    Log.i(TAG, "onAdImpression...");
                }

                @Override
                public void onAdImpressionFailed(int errorCode, String errorMsg) {
                    super.onAdImpressionFailed(errorCode, errorMsg);
                    Log.e(TAG, "onAdImpressionFailed, msg: " + errorMsg);
                }

                @Override
                public void onAdClicked() {
                    super.onAdClicked();
                    Log.i(TAG, "onAdClicked...");
                }

                @Override
                public void onAdSkip(int skipType) {
                    super.onAdSkip(skipType);
                    Log.i(TAG, "onAdSkip, type: " + skipType);
                    startHomeActivity(); // Jump over
                }

                @Override
                public void onMiniAppStarted() {
                    super.onMiniAppStarted();
                    Log.i(TAG, "onMiniAppStarted...");
                }
            });
            // show splash
            mRootView.removeAllViews();
            mRootView.addView(adView);
        }

        @Override
        public void onFailed(String errorCode, String errorMsg) {
            Log.e(TAG, "onFailed: code: " + errorCode + ", errorMsg: " + errorMsg);
            final Intent intent = new Intent(SplashHonorActivity.this, SplashActivity.class);
            startActivity(intent);
            // Passing 0 for both animations makes the switch to the fallback splash appear
            // instantly.
            overridePendingTransition(0, 0);
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_honor_splash);
        initView();
    }

    public void initView() {
        mRootView = findViewById(R.id.root_view);
        obtainAd();
    }

    /**
     * obtain splash ad
     */
    private void obtainAd() {
        final AdSlot.Builder builder = new AdSlot.Builder()
                .setSlotId("YOUR_SPLASH_SLOT_ID")
                .setLoadType(0);
        // Only a positive value is applied, so 0 or a negative value leaves the timeout to the
        // SDK.
        if (mTimeOut > 0) builder.setTimeOutMillis(mTimeOut);
        final AdSlot adSlot = builder.build();
        final SplashAdLoad adLoad = new SplashAdLoad.Builder()
                .setSplashAdLoadListener(mAdLoadListener)
                .setAdSlot(adSlot)
                .build();
        // The load is asynchronous, and its outcome comes back only through mAdLoadListener.
        adLoad.loadAd();
    }

    private void startHomeActivity() {
        Intent intent = new Intent(this, MainTabActivity.class);
        startActivity(intent);
        overridePendingTransition(0, 0);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        releaseAd();
    }

    private void releaseAd() {
        // Detaches the ad view from the layout when the activity is destroyed.
        if (mRootView != null) mRootView.removeAllViews();
    }

}
