/*
 * Shows the URI's message parameter as a toast for "tutor/toast" and "tutor/v2/toast", with no
 * dialog or navigation. A toast does not wait for the user, so the optional Callback2 gets onStart
 * and onFinish back to back right after it is shown.
 */
package com.bramenia.tutor.infra.deeplink;

import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.bramenia.android.common.util.ApplicationHelper;
import com.bramenia.android.common.util.ArgumentHelper;
import com.bramenia.android.common.util.ToastUtils;
import com.bramenia.android.mediator.uri.Navigator;
import com.bramenia.tutor.infra.router.RouteHandler;
import com.bramenia.tutor.infra.router.UriHelper;

import kotlin.Unit;

/**
 * 吐一个Toast提示，需要在主线程运行。不打断操作流程
 */

class ToastUriHandler extends RouteHandler {

    private Callback2<Unit> callback;

    ToastUriHandler() {
        super(false, UriHelper.buildUris("tutor/toast", "tutor/v2/toast"));
    }

    public void setCallback(Callback2<Unit> callback) {
        this.callback = callback;
    }

    @Override
    public boolean navigate(Navigator navigator, Uri mine, Bundle extras) {

        Bundle bundle = UriHelper.toBundle(mine);

        String message = ArgumentHelper.getString(bundle, "message");

        // Off the main thread, or with an empty message, nothing is shown, no callback fires and
        // the URI counts as unhandled.
        if (Looper.getMainLooper() == Looper.myLooper() && !TextUtils.isEmpty(message)) {

            ToastUtils.show(ApplicationHelper.getApplication(), message);

            // Both events are sent together because nothing else happens after the toast.
            if (callback != null) {
                callback.onStart(Unit.INSTANCE);
                callback.onFinish(Unit.INSTANCE);
            }

            return true;
        }
        return false;
    }

    @Override
    @SuppressWarnings("deprecation")
    public Class<? extends Fragment> getFragmentClass(Uri uri) {
        return null;
    }
}
