// Stand-in for the Honor ads SDK (stubs/): ad event callbacks; the defaults do nothing.
package com.hihonor.adsdk.base.callback;

public class AdListener {

    public void onAdImpression() {
    }

    public void onAdImpressionFailed(int errorCode, String errorMsg) {
    }

    public void onAdClicked() {
    }

    public void onAdSkip(int skipType) {
    }

    public void onMiniAppStarted() {
    }
}
