/*
 * Catch-all route handler that matches every uri but never navigates. Router returns it when no
 * router matches or the uri is null, and canHandleUri detects it by type.
 */
package com.bramenia.tutor.infra.router;

import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.bramenia.android.common.configuration.Config;
import com.bramenia.android.common.util.ApplicationHelper;
import com.bramenia.android.common.util.ToastUtils;
import com.bramenia.android.mediator.uri.Navigator;

public class FallbackRouteHandler extends RouteHandler {

    FallbackRouteHandler(Uri... uris) {
        super(false, uris);
    }

    @Override
    public Class<? extends Fragment> getFragmentClass(Uri uri) {
        return null;
    }

    @Override
    public boolean canHandle(Uri uri) {
        return true;
    }

    @Override
    protected Bundle prepareBundle(Uri uri, Bundle bundle) {
        return bundle;
    }

    @Override
    public boolean navigate(Navigator navigator, Uri uri, Bundle extra) {
        // Nothing is launched and false is returned; test mode only adds a toast naming the uri.
        if (Config.isTestMode()) {
            ToastUtils.show(ApplicationHelper.getApplication(), "[TEST ONLY, CALM DOWN] Invalid uri : " + uri);
        }
        return false;
    }
}
