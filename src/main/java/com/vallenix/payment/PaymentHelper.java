/*
 * Static entry point and shared state for payments. startPayment launches PaymentActivity for a
 * result with request code 812, passing the channel name under the enum's class name and the JSON
 * under "parameters_json"; these are the keys PaymentActivity reads. The app ids, session and
 * WeChat/QQ callback slots are static and shared across the process. The callback slots hold the
 * in-flight PaymentActivity until it clears them.
 */
package com.vallenix.payment;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mobileqq.openpay.api.IOpenApiListener;

public class PaymentHelper {
    /** Set by the application at start from its share configuration. */
    public static PaymentAppIds appIds;

    private static PaymentSession session;
    private static IWXAPIEventHandler wxHandler;
    private static IOpenApiListener qqListener;

    public enum PaymentChannel {
        alipay,
        alipayV2,
        weixin,
        qqwallet,
        unknown;

        /**
         * valueOf throws for null and for any string that is not an exact constant name, such as
         * "Alipay". Both cases return unknown.
         */
        public static PaymentChannel of(String str) {
            try {
                return valueOf(str);
            } catch (Exception unused) {
                return unknown;
            }
        }
    }

    public static void init(PaymentAppIds paymentAppIds) {
        appIds = paymentAppIds;
    }

    public static void setSession(PaymentSession paymentSession) {
        session = paymentSession;
    }

    public static PaymentSession getSession() {
        return session;
    }

    public static void startPayment(Fragment fragment, PaymentChannel paymentChannel, String str) {
        // Without an attached activity there is no context to build the intent from, so nothing is
        // launched and no result will arrive.
        if (fragment == null || fragment.getActivity() == null) {
            return;
        }
        // The channel's name() is what PaymentChannel.of parses back on the other side.
        fragment.startActivityForResult(buildIntent(fragment.getActivity(), paymentChannel, str), 812);
    }

    private static Intent buildIntent(Context context, PaymentChannel paymentChannel, String str) {
        Intent intent = new Intent(context, PaymentActivity.class);
        intent.putExtra(PaymentChannel.class.getName(), paymentChannel.name());
        intent.putExtra("parameters_json", str);
        return intent;
    }

    public static void setWxHandler(IWXAPIEventHandler iWXAPIEventHandler) {
        wxHandler = iWXAPIEventHandler;
    }

    public static IWXAPIEventHandler getWxHandler() {
        return wxHandler;
    }

    public static void setQqListener(IOpenApiListener iOpenApiListener) {
        qqListener = iOpenApiListener;
    }

    public static IOpenApiListener getQqListener() {
        return qqListener;
    }
}
