/*
 * Entry screen that the QQ wallet open-pay SDK returns to after a payment. Each incoming intent is
 * passed to an IOpenApi built for the configured QQ app id. When the SDK reports a response, the
 * screen closes itself and forwards the response to the listener registered in PaymentHelper, if
 * there is one.
 */
package com.vallenix.tutor.qqwalletapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.vallenix.payment.PaymentHelper;
import com.tencent.mobileqq.openpay.api.IOpenApi;
import com.tencent.mobileqq.openpay.api.IOpenApiListener;
import com.tencent.mobileqq.openpay.api.OpenApiFactory;
import com.tencent.mobileqq.openpay.data.base.BaseResponse;

public class QQWalletPayEntryActivity extends Activity implements IOpenApiListener {
    private static final String appId = PaymentHelper.getConfig().getQQAppId();
    private IOpenApi openApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        openApi = OpenApiFactory.getInstance(this, appId);
        openApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent() calls return this intent rather than the one that
        // created the activity.
        setIntent(intent);
        // Builds the handle here only if onCreate has not already set it.
        if (openApi == null) {
            openApi = OpenApiFactory.getInstance(this, appId);
        }
        openApi.handleIntent(intent, this);
    }

    @Override
    public void onOpenResponse(BaseResponse resp) {
        // The screen closes whether or not a listener is registered; with no listener the response
        // is dropped.
        finish();
        if (PaymentHelper.getOpenApiListener() != null) {
            PaymentHelper.getOpenApiListener().onOpenResponse(resp);
        }
    }
}
