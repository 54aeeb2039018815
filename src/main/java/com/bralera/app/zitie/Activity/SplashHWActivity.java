/*
 * Shows a splash ad, then opens MainTabActivity, or hands over to SplashActivity if the ad fails
 * to load. loadAd requests the ad and arms a ten-second timeout message, and jump is reached from
 * ad dismissal, from the timeout, and from onRestart. hasPaused acts as a one-shot guard. jump
 * sets it before navigating. onStop sets it and cancels the timeout. onRestart clears it and
 * jumps, so coming back to this screen goes straight home.
 */
package com.bralera.app.zitie.Activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import androidx.appcompat.app.AppCompatActivity;

import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.splash.SplashView;
import com.bralera.app.zitie.R;

public class SplashHWActivity extends AppCompatActivity {
    private static final int MSG_AD_TIMEOUT = 1001;
    private boolean hasPaused = false;
    /**
     * 10 * 1000 gives 10000 milliseconds.
     */
    private static final int AD_TIMEOUT = 10 * 1000;
    private Handler timeoutHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // A timeout that fires without window focus is dropped, and navigation then waits for
            // onAdDismissed or onRestart.
            if (hasWindowFocus()) {
                jump();
            }
            return false;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_hw);
        loadAd();
    }

    private void loadAd() {
        AdParam adParam = new AdParam.Builder().build();
        SplashView.SplashAdLoadListener splashAdLoadListener = new
                SplashView.SplashAdLoadListener() {
                    @Override
                    public void onAdLoaded() {
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        // The failure path skips jump and its hasPaused guard, and goes to the
                        // other splash screen.
                        Intent intent = new Intent(SplashHWActivity.this, SplashActivity.class);
                        startActivity(intent);
                        finish();
                    }

                    @Override
                    public void onAdDismissed() {
                        jump();
                    }
                };
        // The orientation is locked before it is read, so the ad is requested for the orientation
        // in use at this moment.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
        int screenOrientation = getScreenOrientation();
        SplashView splashView = findViewById(R.id.splash_ad_view);
        // 1: do not take audio focus while muted
        splashView.setAudioFocusType(1);
        splashView.load("YOUR_SPLASH_AD_ID", screenOrientation, adParam, splashAdLoadListener);
        // Clearing first keeps only one pending timeout, even if loadAd runs again.
        timeoutHandler.removeMessages(MSG_AD_TIMEOUT);
        timeoutHandler.sendEmptyMessageDelayed(MSG_AD_TIMEOUT, AD_TIMEOUT);
    }

    private int getScreenOrientation() {
        int orientation = getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        } else {
            return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        }
    }

    private void jump() {
        // Navigation happens at most once until onRestart clears the flag.
        if (!hasPaused) {
            hasPaused = true;
            Intent intent = new Intent(this, MainTabActivity.class);
            startActivity(intent);
            finish();
        }
    }

    @Override
    protected void onStop() {
        timeoutHandler.removeMessages(MSG_AD_TIMEOUT);
        hasPaused = true;
        super.onStop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        hasPaused = false;
        jump();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
