// Stand-in (stubs/) for the WeChat SDK: sendReq answers unpaid (errCode -2) to the handler last given to handleIntent,
// on the main thread; only a test's answerPaidForTest(true) makes it answer paid (errCode 0).
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;

public class WXAPIFactory {
    private static volatile boolean sPaid = false;

    public static void answerPaidForTest(boolean paid) { sPaid = paid; }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            private IWXAPIEventHandler mHandler;

            public boolean registerApp(String id) { return true; }

            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) { mHandler = handler; return true; }

            public boolean sendReq(BaseReq req) {
                final IWXAPIEventHandler handler = mHandler;
                final BaseResp resp = new BaseResp();
                resp.errCode = sPaid ? 0 : -2;
                // The request's fields are never read, unlike WeChat, which opens with them;
                // without a handler nothing answers, yet true is returned.
                if (handler != null) new Handler(Looper.getMainLooper()).post(() -> handler.onResp(resp));
                return true;
            }
        };
    }
}
