// Stand-in for the Tencent GDT ad SDK (stubs/): video options built by VideoOption.Builder.
package com.qq.e.ads.cfg;

public class VideoOption {

    private int mAutoPlayPolicy;
    private boolean mAutoPlayMuted;

    public static final class AutoPlayPolicy {
        public static final int WIFI = 0;
    }

    public static class Builder {

        private final VideoOption mOption = new VideoOption();

        public Builder setAutoPlayPolicy(int policy) {
            mOption.mAutoPlayPolicy = policy;
            return this;
        }

        public Builder setAutoPlayMuted(boolean muted) {
            mOption.mAutoPlayMuted = muted;
            return this;
        }

        public VideoOption build() {
            return mOption;
        }
    }
}
