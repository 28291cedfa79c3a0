/*
 * Dialog callback that follows a transfer link through the app router when the device is online
 * and the url is non-empty; otherwise it shows an error toast. The dialog is dismissed on every
 * path.
 */
package com.bramenia.tutor.module.order;

import android.content.DialogInterface;
import android.net.Uri;
import android.text.TextUtils;

import com.bramenia.android.common.helper.NetworkStateHelper;
import com.bramenia.android.common.util.ResourceUtils;
import com.bramenia.android.common.util.ToastUtils;
import com.bramenia.tutor.infra.router.Router;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

class EzClosure5 implements Function1 {
    final TransferableLessonListFragment fragment;
    final String url;

    EzClosure5(TransferableLessonListFragment transferableLessonListFragment, String str) {
        this.fragment = transferableLessonListFragment;
        this.url = str;
    }

    @Override
    public Object invoke(Object p1) {
        return openTransferLink((DialogInterface) p1);
    }

    public Unit openTransferLink(DialogInterface d) {
        // Network is checked before the url, so offline users see the network error even when the
        // url is also empty or null.
        if (!NetworkStateHelper.isNetworkAvailable()) {
            ToastUtils.show(ResourceUtils.getString(R.string.tutor_api_net_error));
        } else if (TextUtils.isEmpty(this.url)) {
            ToastUtils.show(ResourceUtils.getString(R.string.tutor_api_server_error));
        } else {
            // Only the routing path sets pendingRefresh; both toast paths leave the fragment's
            // flag untouched.
            this.fragment.pendingRefresh = true;
            Router.routeFromFragment(this.fragment, Uri.parse(this.url), null);
        }
        d.dismiss();
        return Unit.INSTANCE;
    }
}
