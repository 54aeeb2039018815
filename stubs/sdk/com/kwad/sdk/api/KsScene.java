// Stand-in for the Kuaishou ad SDK (stubs/): an ad request built by KsScene.Builder.
package com.kwad.sdk.api;

public class KsScene {

    private long mPosId;
    private int mAdNum;
    private int mScreenOrientation;

    public static class Builder {

        private final KsScene mScene = new KsScene();

        public Builder(long posId) {
            mScene.mPosId = posId;
        }

        public Builder adNum(int adNum) {
            mScene.mAdNum = adNum;
            return this;
        }

        public Builder screenOrientation(int orientation) {
            mScene.mScreenOrientation = orientation;
            return this;
        }

        public KsScene build() {
            return mScene;
        }
    }
}
