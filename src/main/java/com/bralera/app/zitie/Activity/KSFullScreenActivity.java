/*
 * requestFullScreenAd starts the ad load together with a 5-second check, and both load callbacks
 * set isADResultRet so that check can tell whether an answer came. A loaded ad goes to
 * showFullScreenVideoAd, which plays it muted and turns each end event into a call to
 * gotoMainActivity. mIsPaused and mGotoMainActivity together let a switch requested while paused
 * wait for onResume.
 */
package com.bralera.app.zitie.Activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

import com.bralera.app.zitie.R;
import com.bralera.app.zitie.Tools.Tools;
import com.kwad.components.core.internal.api.VideoPlayConfigImpl;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;

import java.util.List;

/**
 * Entry screen that tries to play one full-screen Ks video ad before moving on. A load error or
 * the 5-second timeout leads to SplashActivity. A played, skipped, failed, disabled or absent ad
 * leads to MainTabActivity.
 */
public class KSFullScreenActivity extends Activity {

    private final static String TAG = "KSFullScreenActivity";

    // 全屏视频广告位ID
    private final static long KS_FULL_SCREEN_AD_POS_ID = 0L;

    /**
     * Reset at the start of each request, so only an ad from the current request is played.
     */
    private KsFullScreenVideoAd mFullScreenVideoAd;

    private ViewGroup mSplashAdContainer;
    private ViewGroup mEmptyView;

    /**
     * Set once an ad event means the screen should move on. onResume then performs the switch
     * whenever it was deferred or the user comes back.
     */
    private boolean mGotoMainActivity;
    /**
     * True between onPause and onResume. While it is set, gotoMainActivity only records the
     * request.
     */
    private boolean mIsPaused;

    /**
     * Set by either load callback. The 5-second check opens SplashActivity only while it is still
     * false.
     */
    private boolean isADResultRet = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_ks_fullscreen);

        mEmptyView = findViewById(R.id.splash_ad_empty);
        // The empty view shows until an ad is returned, and the two views swap back if the load
        // fails.
        mEmptyView.setVisibility(View.VISIBLE);
        mSplashAdContainer = findViewById(R.id.splash_ad_container);
        mSplashAdContainer.setVisibility(View.GONE);

        requestFullScreenAd();
    }


    public void requestFullScreenAd() {
        mFullScreenVideoAd = null;
        KsScene scene = new KsScene.Builder(KS_FULL_SCREEN_AD_POS_ID)
                .screenOrientation(1)
                .build();

        KsAdSDK.getLoadManager().loadFullScreenVideoAd(scene, new KsLoadManager.FullScreenVideoAdListener() {
            @Override
            public void onError(int i, String s) {
                // Set first so the pending timeout does nothing once this error path has moved on.
                isADResultRet = true;
                mSplashAdContainer.setVisibility(View.GONE);
                mEmptyView.setVisibility(View.VISIBLE);
                showTips("开屏广告请求失败" + i + s);

                Intent loadActivity = new Intent(KSFullScreenActivity.this, SplashActivity.class);
                startActivity(loadActivity);
                // Zero animations make the change of screen immediate.
                KSFullScreenActivity.this.overridePendingTransition(0, 0);
                KSFullScreenActivity.this.finish();
            }

            @Override
            public void onFullScreenVideoResult(List<KsFullScreenVideoAd> adList) {
            }

            @Override
            public void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> adList) {
                isADResultRet = true;
                if (null != adList && adList.size() > 0) {
                    mFullScreenVideoAd = adList.get(0);
                    mSplashAdContainer.setVisibility(View.VISIBLE);
                    mEmptyView.setVisibility(View.GONE);
                    showTips("数据返回成功");
                    showFullScreenVideoAd();
                } else {
                    // An empty answer skips the ad and goes to the main screen rather than to
                    // SplashActivity.
                    gotoMainActivity();
                }
            }
        });

        // 超时未返回结果则跳转到开屏页
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // A load answer at 3 s sets the flag, so nothing happens here at 5 s. With no
                // answer by 5 s, SplashActivity opens and this activity finishes.
                if (!isADResultRet) {
                    Intent loadActivity = new Intent(KSFullScreenActivity.this, SplashActivity.class);
                    startActivity(loadActivity);
                    KSFullScreenActivity.this.overridePendingTransition(0, 0);
                    KSFullScreenActivity.this.finish();
                }
            }
        }, 5000L);
    }

    private void showFullScreenVideoAd() {

        // An ad that is present but fails isAdEnable takes the else branch and moves straight on.
        if (mFullScreenVideoAd != null && mFullScreenVideoAd.isAdEnable()) {
            mFullScreenVideoAd.setFullScreenVideoAdInteractionListener(new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                @Override
                public void onAdClicked() {
                    showTips("开屏广告点击");
                    // A click does not switch screens at once. The flag makes onResume switch when
                    // the user returns.
                    mGotoMainActivity = true;
                }

                @Override
                public void onPageDismiss() {
                    mGotoMainActivity = true;
                    showTips("开屏广告显示结束");
                    gotoMainActivity();
                }

                @Override
                public void onSkippedVideo() {
                    mGotoMainActivity = true;
                    showTips("开屏广告显示结束");
                    gotoMainActivity();
                }

                @Override
                public void onVideoPlayStart() {
                    // From here on, any resume of this activity leads to the main screen.
                    mGotoMainActivity = true;
                    // The skip button is built for and added to the activity returned by
                    // Tools.getActivity(), not to this layout.
                    Button btnALert = new Button(Tools.getActivity());
                    btnALert.bringToFront();
                    btnALert.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent mainActivity = new Intent(KSFullScreenActivity.this, MainTabActivity.class);
                            KSFullScreenActivity.this.startActivity(mainActivity);
                            KSFullScreenActivity.this.overridePendingTransition(0, 0);
                            // Both that activity and this one are finished after MainTabActivity
                            // is started.
                            Tools.getActivity().finish();
                            KSFullScreenActivity.this.finish();
                        }
                    });
                    btnALert.setText("跳过广告");
                    btnALert.setTextColor(getResources().getColor(R.color.color_white));
                    // setTextSize(14) is in sp, while the margins below are raw pixels: 20 on the
                    // left, top and right.
                    btnALert.setTextSize(14);

                    btnALert.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    btnALert.setBackground(getResources().getDrawable(R.drawable.btn_skipad_bg));
                    LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParam.setMargins(20, 20, 20, 0);
                    Tools.getActivity().addContentView(btnALert, layoutParam);
                }

                @Override
                public void onVideoPlayEnd() {
                    mGotoMainActivity = true;
                    showTips("开屏广告显示结束");
                    gotoMainActivity();
                }

                @Override
                public void onVideoPlayError(int reason, int extra) {
                    mGotoMainActivity = true;
                    showTips("开屏广告显示结束");
                    gotoMainActivity();
                }
            });
            // 静音播放
            KsVideoPlayConfig config = new VideoPlayConfigImpl();
            // Sound is disabled, so the ad plays muted.
            config.setVideoSoundEnable(false);
            mFullScreenVideoAd.showFullScreenVideoAd(KSFullScreenActivity.this, config);
        } else {
            // A null or disabled ad skips playback and goes on to the main screen.
            mGotoMainActivity = true;
            showTips("开屏广告显示结束");
            gotoMainActivity();
        }
    }


    void showTips(String message) {
        // Messages go only to the debug log, and nothing is shown on screen.
        Log.d(TAG, "showTips " + message);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mIsPaused = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        mIsPaused = false;
        if (mGotoMainActivity) {
            gotoMainActivity();
        }
    }

    @Override
    public void finish() {
        super.finish();
    }

    private void gotoMainActivity() {
        // While paused, the switch is deferred: the flag stays set and onResume calls this method
        // again. Once the switch is made, a later call does nothing.
        if (mIsPaused) {
            mGotoMainActivity = true;
        } else if (!isFinishing()) {
            startActivity(new Intent(KSFullScreenActivity.this, MainTabActivity.class));
            overridePendingTransition(0, 0);
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back and home key events are consumed here instead of being passed to the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }
}
