// Stand-in for the ByteDance GroMore ad SDK (stubs/): the Pangle app and ad ids for a request.
package com.bytedance.msdk.adapter.pangle;

public class PangleNetworkRequestInfo {

    private String mAppId;
    private String mAdId;

    public PangleNetworkRequestInfo(String appId, String adId) {
        mAppId = appId;
        mAdId = adId;
    }
}
