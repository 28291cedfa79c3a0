/*
 * Registers a route handler for one uri that opens its target through a service from
 * ServiceLocator rather than through a fragment.
 */
package com.bramenia.tutor.module.live.bridge;

import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.bramenia.android.mediator.ServiceLocator;
import com.bramenia.android.mediator.uri.Navigator;
import com.bramenia.tutor.infra.router.RouteHandler;

/**
 * Hands the live module's own uris that the app routes (the settings' network test) to the live
 * module, whose LiveRouter opens them from the navigator's Activity.
 */
public class LiveRouteHandler extends RouteHandler {

    public LiveRouteHandler() {
        super(false, Uri.parse("tutor://networktest"));
    }

    @Override
    public Class<? extends Fragment> getFragmentClass(Uri uri) {
        // No fragment class: the route is opened entirely in navigate.
        return null;
    }

    @Override
    public boolean navigate(Navigator navigator, Uri uri, Bundle extra) {
        // Passes the navigator's context, the uri and the extras on; returning true reports the
        // route as handled.
        ServiceLocator.getPlaybackConfig().openUri(navigator.getContext(), uri, extra, -1);
        return true;
    }
}
