/*
 * Offers two payment routes that both end in onPayResult, which stores member status 1 and closes
 * the screen when paid, or shows a toast and stays open otherwise. The Alipay route runs a
 * blocking pay call on a worker thread and posts its status back to the UI thread. The WeChat
 * route sends a PayReq, and its answer arrives through the IWXAPIEventHandler callbacks that
 * handleIntent in onCreate connects. The WeChat API object is created and registered once and then
 * reused for every request.
 */
package com.bralera.app.zitie.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.bralera.app.zitie.Constants.Constants;
import com.bralera.app.zitie.Constants.GlobalInfo;
import com.bralera.app.zitie.R;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

/**
 * Buys the membership by Alipay or WeChat Pay. Only a paid answer stores member status 1.
 */
public class ToBeMemberActivity extends Activity implements View.OnClickListener, IWXAPIEventHandler {

    /**
     * Set in onCreate, which must run before gotoWxPay uses it.
     */
    private IWXAPI mWXApi = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_tobe_member);

        findViewById(R.id.go_back_imageView).setOnClickListener(this);
        findViewById(R.id.goto_ali_pay_button).setOnClickListener(this);
        findViewById(R.id.goto_wx_pay_button).setOnClickListener(this);

        mWXApi = WXAPIFactory.createWXAPI(this, Constants.WEIXIN_APPID);
        mWXApi.registerApp(Constants.WEIXIN_APPID);
        // With this activity as the handler, an intent carrying a WeChat response is routed to
        // onResp.
        mWXApi.handleIntent(getIntent(), this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.go_back_imageView) {
            finish();
        } else if (id == R.id.goto_ali_pay_button) {
            gotoAliPay();
        } else if (id == R.id.goto_wx_pay_button) {
            gotoWxPay();
        }
    }

    // payV2 blocks, so it runs on a worker thread; "9000" means paid.
    private void gotoAliPay() {
        // Built from the app id and the stored user name without URL-encoding; for example, the
        // user "li" gives "...&subject=会员&username=li".
        final String orderInfo = "app_id=" + Constants.ALIPAY_APPID + "&subject=会员&username=" + GlobalInfo.getUserName(this);
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Map<String, String> result = new PayTask(ToBeMemberActivity.this).payV2(orderInfo, true);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Comparing from the literal means a result without resultStatus, whose
                        // get returns null, counts as unpaid instead of throwing.
                        onPayResult("9000".equals(result.get("resultStatus")));
                    }
                });
            }
        }).start();
    }

    // The answer comes back in onResp.
    private void gotoWxPay() {
        PayReq req = new PayReq();
        req.appId = Constants.WEIXIN_APPID;
        req.partnerId = Constants.PARTNER_ID;
        // The prepay id is derived from the stored user name, for example "member_li".
        req.prepayId = "member_" + GlobalInfo.getUserName(this);
        req.packageValue = "Sign=WXPay";
        // Seconds, not milliseconds: 1234567 ms becomes "1234".
        req.timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
        // sendReq returning false means no answer will reach onResp, so the failure is reported
        // right away.
        if (!mWXApi.sendReq(req)) {
            onPayResult(false);
        }
    }

    @Override
    public void onReq(BaseReq req) {
    }

    // errCode 0 is paid; -2 (cancelled) and any other code are not.
    @Override
    public void onResp(BaseResp resp) {
        onPayResult(0 == resp.errCode);
    }

    /**
     * Every caller runs on the UI thread, which Toast and finish need.
     */
    private void onPayResult(boolean paid) {
        if (paid) {
            GlobalInfo.setMemberStatus(this, 1);
            Toast.makeText(this, "支付成功，您已成为会员", Toast.LENGTH_SHORT).show();
            finish();
        } else {
            Toast.makeText(this, "支付未完成", Toast.LENGTH_SHORT).show();
        }
    }
}
