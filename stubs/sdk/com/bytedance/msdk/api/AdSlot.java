// Stand-in for the ByteDance GroMore ad SDK (stubs/): an ad request built by AdSlot.Builder.
package com.bytedance.msdk.api;

public class AdSlot {

    private int mImgAcceptedWidth;
    private int mImgAcceptedHeight;
    private int mSplashButtonType;
    private int mDownloadType;

    public static class Builder {

        private final AdSlot mAdSlot = new AdSlot();

        public Builder setImageAdSize(int width, int height) {
            mAdSlot.mImgAcceptedWidth = width;
            mAdSlot.mImgAcceptedHeight = height;
            return this;
        }

        public Builder setSplashButtonType(int type) {
            mAdSlot.mSplashButtonType = type;
            return this;
        }

        public Builder setDownloadType(int type) {
            mAdSlot.mDownloadType = type;
            return this;
        }

        public AdSlot build() {
            return mAdSlot;
        }
    }
}
