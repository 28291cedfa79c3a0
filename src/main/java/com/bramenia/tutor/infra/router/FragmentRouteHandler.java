/*
 * Maps the uris built from one string to a single fixed fragment class, whatever the incoming uri;
 * matching includes the legacy path form from LegacyRouteHandler.
 */
package com.bramenia.tutor.infra.router;

import android.net.Uri;

import androidx.fragment.app.Fragment;

@Deprecated
public class FragmentRouteHandler extends LegacyRouteHandler {

    private final Class<? extends Fragment> fragmentClass;

    public FragmentRouteHandler(boolean loginRequired, Class<? extends Fragment> fragmentClass, String uri) {
        super(loginRequired, UriHelper.buildUris(uri));
        this.fragmentClass = fragmentClass;
    }

    @Override
    public Class<? extends Fragment> getFragmentClass(Uri uri) {
        return this.fragmentClass;
    }
}
