// Stand-in for the Kuaishou ad SDK (stubs/): a full-screen video ad (never handed out, as no ad loads).
package com.kwad.sdk.api;

import android.app.Activity;

public interface KsFullScreenVideoAd {

    interface FullScreenVideoAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoPlayStart();

        void onSkippedVideo();
    }

    boolean isAdEnable();

    void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener);

    void showFullScreenVideoAd(Activity activity, KsVideoPlayConfig config);
}
