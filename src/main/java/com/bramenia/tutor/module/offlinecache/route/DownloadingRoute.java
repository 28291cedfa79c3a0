/*
 * A route handler that matches the offline-cache downloading URI path and, for every matching URI,
 * opens the CacheAspect2 fragment.
 */
package com.bramenia.tutor.module.offlinecache.route;

import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.bramenia.tutor.infra.router.RouteHandler;
import com.bramenia.tutor.infra.router.UriHelper;
import com.bramenia.tutor.module.offlinecache.aspect.CacheAspect2;

public class DownloadingRoute extends RouteHandler {
    public DownloadingRoute() {
        super(false, UriHelper.buildUris("tutor/offlineCache/downloading"));
    }

    @Override
    public Class<? extends Fragment> getFragmentClass(Uri uri) {
        // The URI's query and parameters are ignored, so every match opens the same fragment
        // class.
        return CacheAspect2.class;
    }
}
