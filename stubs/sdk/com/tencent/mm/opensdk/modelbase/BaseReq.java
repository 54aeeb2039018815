// Stand-in (stubs/) for the WeChat SDK's request base; the WXAPIFactory stand-in answers unpaid.
package com.tencent.mm.opensdk.modelbase;

public class BaseReq {
}
