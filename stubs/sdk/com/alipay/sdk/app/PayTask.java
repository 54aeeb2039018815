// Stand-in (stubs/) for the Alipay SDK: answers unpaid ("6001"); only a test's answerPaidForTest(true) makes it answer paid ("9000").
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static volatile boolean sPaid = false;

    public static void answerPaidForTest(boolean paid) { sPaid = paid; }

    public PayTask(Activity activity) { }

    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        // Answers at once with no payment screen, unlike Alipay's payV2.
        result.put("resultStatus", sPaid ? "9000" : "6001");
        result.put("memo", sPaid ? "" : "用户中途取消");
        return result;
    }
}
