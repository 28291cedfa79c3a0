/*
 * Runs one payment per launch. It reads a channel name and a JSON parameter string from the
 * starting intent and hands them to the Alipay, Alipay V2, WeChat or QQ Wallet SDK. It then
 * finishes with a PaymentResult whose code is also the activity result code. The Alipay calls run
 * on worker threads and post their outcome to resultHandler, which maps status strings to codes on
 * the UI thread. WeChat and QQ answer through onResp and onOpenResponse. Before each of those SDK
 * calls this activity is stored in a PaymentHelper static slot, and it is cleared again in the
 * callback or on a launch failure.
 */
package com.vallenix.payment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.mobileqq.openpay.api.IOpenApi;
import com.tencent.mobileqq.openpay.api.IOpenApiListener;
import com.tencent.mobileqq.openpay.api.OpenApiFactory;
import com.tencent.mobileqq.openpay.data.base.BaseResponse;
import com.tencent.mobileqq.openpay.data.pay.PayApi;
import com.tencent.mobileqq.openpay.data.pay.PayResponse;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class PaymentActivity extends Activity implements IWXAPIEventHandler, IOpenApiListener {
    /**
     * Built with no Looper argument while the activity is constructed on the main thread, so it
     * dispatches on the main looper. The worker threads post here, which means handleAlipayResult
     * and finish run on the UI thread.
     */
    private Handler resultHandler = new Handler() {
        @Override // android.os.Handler
        public void handleMessage(Message message) {
            // what 1 carries the V1 result string and what 2 the V2 result map. No send in this
            // class uses what 0, so that branch only logs.
            int i = message.what;
            if (i == 0) {
                Log.i(getClass().getName(), "检查结果为：" + message.obj);
            } else if (i == 1) {
                // The V1 result is a single string. Base64Aspect supplies its status for the same
                // mapping that V2 gets from the map's resultStatus entry.
                Base64Aspect base64Aspect = new Base64Aspect((String) message.obj);
                PaymentActivity.this.handleAlipayResult(base64Aspect.getResultStatus(), message);
            } else if (i == 2) {
                Map map = (Map) message.obj;
                PaymentActivity.this.handleAlipayResult((String) map.get("resultStatus"), message);
            }
        }
    };

    @Override // android.app.Activity
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // With no intent there are no parameters, so the activity finishes without setting any
        // result.
        if (getIntent() == null) {
            finish();
            return;
        }
        // of turns a missing or unrecognised name into unknown instead of throwing, and unknown
        // falls into the default branch below.
        PaymentHelper.PaymentChannel of = PaymentHelper.PaymentChannel.of(getIntent().getStringExtra(PaymentHelper.PaymentChannel.class.getName()));
        String stringExtra = getIntent().getStringExtra("parameters_json");
        // This is checked before the channel, so an empty string gives 400 "empty parameters"
        // whatever channel was named.
        if (TextUtils.isEmpty(stringExtra)) {
            finishWithResult(new PaymentResult(400, "empty parameters"));
            return;
        }
        switch (of) {
            case alipay:
                payAlipay(stringExtra);
                break;
            case alipayV2:
                payAlipayV2(stringExtra);
                break;
            case weixin:
                payWeixin(stringExtra);
                break;
            case qqwallet:
                payQqWallet(stringExtra);
                break;
            default:
                finishWithResult(new PaymentResult(400, "Unsupport payment channel"));
                break;
        }
        // android.R.id.content is the window's content frame. Tapping it ends the flow with 600,
        // including while an SDK call is still pending.
        View findViewById = findViewById(android.R.id.content);
        if (findViewById != null) {
            findViewById.setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public void onClick(View view) {
                    PaymentActivity.this.finishWithResult(new PaymentResult(600, "onActivityResult"));
                }
            });
        }
    }

    @Override // android.app.Activity
    protected void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // Result code 0 is Activity.RESULT_CANCELED and maps to 201, the same code used for user
        // cancels elsewhere. Any other result code maps to 600.
        if (i2 == 0) {
            finishWithResult(new PaymentResult(201, "onActivityResult"));
        } else {
            finishWithResult(new PaymentResult(600, "onActivityResult"));
        }
    }

    /**
     * Every key read below must be present, and timestamp must be readable as an int. Otherwise
     * the JSONObject getters throw and the catch finishes with 600.
     */
    private void payQqWallet(String str) {
        try {
            JSONObject jSONObject = new JSONObject(str);
            PayApi payApi = new PayApi();
            String string = jSONObject.getString("appId");
            payApi.appId = string;
            // serialNumber and bargainorId both receive the same bargainorId string.
            payApi.serialNumber = jSONObject.getString("bargainorId");
            // The scheme is the literal prefix qwallet plus the app id, so appId "123" gives
            // "qwallet123".
            payApi.callbackScheme = "qwallet" + string;
            payApi.tokenId = jSONObject.getString("tokenId");
            payApi.pubAcc = jSONObject.getString("pubAcc");
            payApi.pubAccHint = jSONObject.getString("pubAccHint");
            payApi.nonce = jSONObject.getString("nonce");
            payApi.timeStamp = jSONObject.getInt("timestamp");
            payApi.bargainorId = jSONObject.getString("bargainorId");
            payApi.sig = jSONObject.getString("sig");
            payApi.sigType = jSONObject.getString("sigType");
            IOpenApi openApi = OpenApiFactory.getInstance(this, string);
            // The checks run in order and stop at the first failure: parameter check, QQ
            // installed, then pay API support. Each failure finishes with 301 and the matching
            // localized string.
            if (!payApi.checkParams()) {
                finishWithResult(new PaymentResult(301, getString(PaymentResources.StringIds.tutor_qq_pay_failed)));
            } else if (!openApi.isMobileQQInstalled()) {
                finishWithResult(new PaymentResult(301, getString(PaymentResources.StringIds.tutor_qq_not_installed)));
            } else if (!openApi.isMobileQQSupportApi("pay")) {
                finishWithResult(new PaymentResult(301, getString(PaymentResources.StringIds.tutor_qq_wallet_not_support_to_pay)));
            } else {
                // The listener is stored before execApi so it is already set when the response
                // arrives. onOpenResponse clears it again.
                PaymentHelper.setQqListener(this);
                openApi.execApi(payApi);
            }
        } catch (Exception unused) {
            // Clears the static slot so it does not keep pointing at this finishing activity.
            PaymentHelper.setQqListener(null);
            finishWithResult(new PaymentResult(600, "qq start failed"));
        }
    }

    /**
     * The keys here are lowercase, unlike the QQ ones. A missing key throws, and the catch ends
     * the flow with 600 "wx start failed".
     */
    private void payWeixin(String str) {
        try {
            JSONObject jSONObject = new JSONObject(str);
            PayReq payReq = new PayReq();
            payReq.appId = jSONObject.getString("appid");
            payReq.partnerId = jSONObject.getString("partnerid");
            payReq.prepayId = jSONObject.getString("prepayid");
            payReq.nonceStr = jSONObject.getString("noncestr");
            payReq.timeStamp = jSONObject.getString("timestamp");
            payReq.packageValue = jSONObject.getString("package");
            payReq.sign = jSONObject.getString("sign");
            IWXAPI createWXAPI = WXAPIFactory.createWXAPI(this, payReq.appId);
            // If WeChat is not installed, the flow finishes with 302 before anything is registered
            // or stored in PaymentHelper.
            if (!createWXAPI.isWXAppInstalled()) {
                finishWithResult(new PaymentResult(302, getString(PaymentResources.StringIds.tutor_wx_not_installed)));
                return;
            }
            // The app id is registered and this activity is stored as the handler before sendReq,
            // so onResp can finish it.
            createWXAPI.registerApp(payReq.appId);
            PaymentHelper.setWxHandler(this);
            createWXAPI.sendReq(payReq);
        } catch (Exception unused) {
            PaymentHelper.setWxHandler(null);
            finishWithResult(new PaymentResult(600, "wx start failed"));
        }
    }

    @Override // com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
    public void onReq(BaseReq baseReq) {
        logMessage("weixin req " + baseReq);
    }

    @Override // com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
    public void onResp(BaseResp baseResp) {
        logMessage("onPayFinish, errCode = " + baseResp.errCode);
        // errCode -2 gives 201 and 0 gives 200 with an empty message. Any other value gives 600
        // with the code in the text, for example -1 gives "wx err code -1".
        int i = baseResp.errCode;
        if (i == -2) {
            finishWithResult(new PaymentResult(201, "wx user cancel"));
        } else if (i != 0) {
            finishWithResult(new PaymentResult(600, "wx err code " + baseResp.errCode));
        } else {
            finishWithResult(new PaymentResult(200, ""));
        }
        // The slot is cleared after finishing in every branch, so the next payment starts with it
        // empty.
        PaymentHelper.setWxHandler(null);
    }

    @Override // com.tencent.mobileqq.openpay.api.IOpenApiListener
    public void onOpenResponse(BaseResponse baseResponse) {
        // A null response, a response of another BaseResponse type, or an unsuccessful one all
        // give 503.
        if (baseResponse == null || !(baseResponse instanceof PayResponse) || !baseResponse.isSuccess()) {
            finishWithResult(new PaymentResult(503, getString(PaymentResources.StringIds.tutor_qq_pay_failed)));
        } else {
            finishWithResult(new PaymentResult(200, ""));
        }
        PaymentHelper.setQqListener(null);
    }

    /**
     * Builds the V1 order string: keys sorted, each written as key="value" and joined by &, with
     * only the sign value URL-encoded. For example {"b":1,"a":"x","sign":"s+t"} gives
     * a="x"&b="1"&sign="s%2Bt".
     */
    private void payAlipay(String str) {
        try {
            List<String> arrayList = new ArrayList<>();
            JSONObject jSONObject = new JSONObject(str);
            Iterator<String> keys = jSONObject.keys();
            while (keys.hasNext()) {
                arrayList.add(keys.next());
            }
            // Sorting makes the output independent of the order in which JSONObject returns its
            // keys.
            Collections.sort(arrayList);
            StringBuilder sb = new StringBuilder();
            for (String str2 : arrayList) {
                sb.append(str2);
                sb.append("=\"");
                if (TextUtils.equals(str2, "sign")) {
                    sb.append(URLEncoder.encode(jSONObject.get(str2).toString()));
                } else {
                    sb.append(jSONObject.get(str2));
                }
                sb.append("\"&");
            }
            // Drops the trailing &. For {} nothing is appended, so the string stays empty and the
            // deletion is skipped.
            if (sb.length() > 0) {
                sb.deleteCharAt(sb.length() - 1);
            }
            final String sb2 = sb.toString();
            // PayTask.pay blocks until the Alipay flow ends, so it runs off the UI thread and
            // returns the raw string as what 1.
            new Thread(new Runnable() {
                @Override // java.lang.Runnable
                public void run() {
                    PaymentActivity.this.logMessage("call alipay with : " + sb2);
                    String pay = new PayTask(PaymentActivity.this).pay(sb2, true);
                    PaymentActivity.this.logMessage("result = " + pay);
                    Message message = new Message();
                    message.what = 1;
                    message.obj = pay;
                    PaymentActivity.this.resultHandler.sendMessage(message);
                }
            }).start();
        } catch (Exception unused) {
            // Reached when the parameters do not parse as a JSON object, giving 400.
            finishWithResult(new PaymentResult(400, "alipay"));
        }
    }

    private void payAlipayV2(final String str) {
        try {
            new Thread(new Runnable() {
                @Override // java.lang.Runnable
                public void run() {
                    PaymentActivity.this.logMessage("call alipayV2 with : " + str);
                    // The V2 call takes the parameter string unchanged, and its result map is
                    // posted as what 2.
                    Map<String, String> payV2 = new PayTask(PaymentActivity.this).payV2(str, true);
                    PaymentActivity.this.logMessage("result = " + payV2);
                    Message message = new Message();
                    message.what = 2;
                    message.obj = payV2;
                    PaymentActivity.this.resultHandler.sendMessage(message);
                }
            }).start();
        } catch (Exception unused) {
            finishWithResult(new PaymentResult(400, "alipayV2"));
        }
    }

    /**
     * The direct Log.i and Log.e calls in resultHandler and handleAlipayResult do not go through
     * this method, so they still write to the log.
     */
    private void logMessage(String str) {
        // Logging is intentionally disabled.
    }

    /**
     * Maps the Alipay status string to a code: 9000 gives 200, 6001 gives 201, and 8000 gives 202
     * after a long toast. Anything else, including null, gives 400. The message is always the raw
     * result's toString.
     */
    private void handleAlipayResult(String str, Message message) {
        if (TextUtils.equals(str, "9000")) {
            Log.i(getClass().getName(), "支付宝支付成功");
            finishWithResult(new PaymentResult(200, message.obj.toString()));
        } else if (TextUtils.equals(str, "6001")) {
            finishWithResult(new PaymentResult(201, message.obj.toString()));
        } else if (TextUtils.equals(str, "8000")) {
            Toast.makeText(this, "支付结果确认中", 1).show();
            finishWithResult(new PaymentResult(202, message.obj.toString()));
        } else {
            Log.e(getClass().getName(), "支付失败");
            finishWithResult(new PaymentResult(400, message.obj.toString()));
        }
    }

    /**
     * The PaymentResult travels as a Serializable extra under "PaymentResult", and its code
     * doubles as the result code seen by the fragment that started the activity with request code
     * 812.
     */
    private void finishWithResult(PaymentResult paymentResult) {
        Intent intent = new Intent();
        intent.putExtra("PaymentResult", paymentResult);
        setResult(paymentResult.code, intent);
        finish();
    }
}
