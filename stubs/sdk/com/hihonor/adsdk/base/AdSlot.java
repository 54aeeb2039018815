// Stand-in for the Honor ads SDK (stubs/): an ad request built by AdSlot.Builder.
package com.hihonor.adsdk.base;

public class AdSlot {

    private String mSlotId;
    private int mLoadType;
    private long mTimeOutMillis;

    public static class Builder {

        private final AdSlot mAdSlot = new AdSlot();

        public Builder setSlotId(String slotId) {
            mAdSlot.mSlotId = slotId;
            return this;
        }

        public Builder setLoadType(int loadType) {
            mAdSlot.mLoadType = loadType;
            return this;
        }

        public Builder setTimeOutMillis(long timeOutMillis) {
            mAdSlot.mTimeOutMillis = timeOutMillis;
            return this;
        }

        public AdSlot build() {
            return mAdSlot;
        }
    }
}
