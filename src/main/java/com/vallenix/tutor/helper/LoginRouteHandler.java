/*
 * Handles "tutor/user/login" by building arguments from the URI through prepareBundle, merging the
 * caller's bundle into them and launching the URI through the navigator.
 */
package com.vallenix.tutor.helper;

import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.bramenia.android.mediator.uri.Navigator;
import com.bramenia.tutor.infra.router.LegacyRouteHandler;
import com.bramenia.tutor.infra.router.UriHelper;

import java.util.Set;

public class LoginRouteHandler extends LegacyRouteHandler {

    public LoginRouteHandler() {
        super(false, UriHelper.buildUris(new String[]{"tutor/user/login"}));
    }

    @Override
    public Class<? extends Fragment> getFragmentClass(Uri uri) {
        return null;
    }

    @Override
    public boolean navigate(Navigator navigator, Uri uri, Bundle requestBundle) {
        Bundle parsedBundle = prepareBundle(uri, UriHelper.toBundle(uri));
        // Keys taken from the URI win. Any matching keys are removed from the caller's
        // requestBundle itself before putAll, so the caller only adds keys the URI lacks.
        if (requestBundle != null) {
            // merge
            Set<String> keys = parsedBundle.keySet();
            for (String key : keys) {
                if (requestBundle.containsKey(key)) {
                    requestBundle.remove(key);
                }
            }
            parsedBundle.putAll(requestBundle);
        }
        return navigator.launchUri(uri, parsedBundle);
    }

}
