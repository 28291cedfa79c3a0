/*
 * Answers a "tutor/retry" or "tutor/v2/retry" URI by turning its extraParams parameter into a
 * Bundle of string pairs and passing that Bundle to the retry function given at construction. It
 * reports the URI as handled on both of its paths.
 */
package com.bramenia.tutor.infra.deeplink;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.bramenia.android.common.util.ArgumentHelper;
import com.bramenia.android.mediator.uri.Navigator;
import com.bramenia.tutor.infra.router.RouteHandler;
import com.bramenia.tutor.infra.router.UriHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * 根据网络错误，提供重试的功能，重试需要使用错误Uri里的参数。
 */

class RetryUriHandler extends RouteHandler {

    private Function1<Bundle, Unit> callback;

    RetryUriHandler(Function1<Bundle, Unit> callback) {
        super(false, UriHelper.buildUris("tutor/retry", "tutor/v2/retry"));
        this.callback = callback;
    }

    @Override
    public boolean navigate(Navigator navigator, Uri mine, Bundle extras) {

        Bundle bundle = UriHelper.toBundle(mine);
        bundle = prepareBundle(mine, bundle);

        String extraParams = ArgumentHelper.getString(bundle, "extraParams");

        // A missing extraParams still triggers the retry, with an empty Bundle.
        if (TextUtils.isEmpty(extraParams)) {
            callback.invoke(new Bundle());
            return true;
        }

        Bundle callbackBundle = new Bundle();

        // Entries alternate key and value. For example, "page,2,size,20" yields page=2 and
        // size=20, while "page,2,size" runs the loop once and drops the lone "size".
        String[] array = extraParams.split(",");

        for (int i = 0; i < array.length / 2; i++) {
            callbackBundle.putString(array[2 * i], array[2 * i + 1]);
        }

        callback.invoke(callbackBundle);
        return true;
    }


    @Override
    @SuppressWarnings("deprecation")
    public Class<? extends Fragment> getFragmentClass(Uri uri) {
        return null;
    }
}
