// Stand-in for the Huawei ads SDK (stubs/): ad request parameters built by AdParam.Builder.
package com.huawei.hms.ads;

public class AdParam {

    public static class Builder {

        public AdParam build() {
            return new AdParam();
        }
    }
}
