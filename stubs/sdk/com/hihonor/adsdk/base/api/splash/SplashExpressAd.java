// Stand-in for the Honor ads SDK (stubs/): a splash ad (never handed out, as no ad loads).
package com.hihonor.adsdk.base.api.splash;

import android.view.View;

import com.hihonor.adsdk.base.callback.AdListener;

public interface SplashExpressAd {
    View getExpressAdView();

    void setLogoResId(int resId);

    void setMediaNameString(String name);

    void setMediaCopyrightResId(int resId);

    void setAdListener(AdListener listener);
}
