/*
 * Stand-in for com.alipay.sdk.app.PayTask of the Alipay SDK, which no registry here serves.
 * Every payment answers unpaid: result status 6001 (cancelled by the user).
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    private static final String STATUS_UNPAID = "6001";
    private static final String MEMO_UNPAID = "Alipay SDK not available";

    public PayTask(Activity activity) {
    }

    /**
     * Ignores both arguments, whereas the SDK's pay submits orderInfo to Alipay to be paid.
     */
    public String pay(String orderInfo, boolean showLoading) {
        return "resultStatus={" + STATUS_UNPAID + "};memo={" + MEMO_UNPAID + "};result={}";
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<String, String>();
        result.put("resultStatus", STATUS_UNPAID);
        result.put("memo", MEMO_UNPAID);
        result.put("result", "");
        return result;
    }
}
