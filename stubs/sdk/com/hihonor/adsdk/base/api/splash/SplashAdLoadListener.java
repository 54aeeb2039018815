// Stand-in for the Honor ads SDK (stubs/): the splash load result callback.
package com.hihonor.adsdk.base.api.splash;

public interface SplashAdLoadListener {
    void onLoadSuccess(SplashExpressAd splashExpressAd);

    void onFailed(String errorCode, String errorMsg);
}
