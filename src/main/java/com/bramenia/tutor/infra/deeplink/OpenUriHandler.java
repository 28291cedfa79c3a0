/*
 * Handles "tutor/open" and "tutor/v2/open" by reading a nested nativeUrl parameter and routing to
 * it with the same Navigator and extras. The target fragment class comes from whichever router
 * Router.findRouter picks for that nativeUrl.
 */
package com.bramenia.tutor.infra.deeplink;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.bramenia.android.common.util.ArgumentHelper;
import com.bramenia.android.mediator.uri.Navigator;
import com.bramenia.tutor.infra.router.RouteHandler;
import com.bramenia.tutor.infra.router.Router;
import com.bramenia.tutor.infra.router.UriHelper;

/**
 * 打开原生界面的路由。tutor/v2/open先对uri，之后再打开新的路由。
 */

class OpenUriHandler extends RouteHandler {

    OpenUriHandler() {
        super(false, UriHelper.buildUris("tutor/open", "tutor/v2/open"));
    }

    @Override
    public boolean navigate(Navigator navigator, Uri mine, Bundle extras) {

        Bundle bundle = UriHelper.toBundle(mine);

        String nativeUrl = ArgumentHelper.getString(bundle, "nativeUrl");

        // A missing or empty nativeUrl is reported as not handled.
        if (TextUtils.isEmpty(nativeUrl)) {
            return false;
        }

        // The target class has to be set before Router.route, because the navigator was built for
        // this wrapper URI, whose own fragment class is null.
        navigator.setTargetClass(Router.findRouter(Uri.parse(nativeUrl)).getFragmentClass(Uri.parse(nativeUrl)));
        /**
         * 只需要跳转即可，复用当前navigator
         */
        return Router.route(navigator, Uri.parse(nativeUrl), extras);
    }

    @Override
    @SuppressWarnings("deprecation")
    public Class<? extends Fragment> getFragmentClass(Uri uri) {
        return null;
    }
}
