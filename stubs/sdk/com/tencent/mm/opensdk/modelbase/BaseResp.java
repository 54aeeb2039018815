// Stand-in (stubs/) for the WeChat SDK's response; the WXAPIFactory stand-in answers unpaid (-2 = cancelled, 0 = paid).
package com.tencent.mm.opensdk.modelbase;

public class BaseResp {
    public int errCode;
}
