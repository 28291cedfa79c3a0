package com.bramenia.tutor.infra.router;

import android.net.Uri;
import android.text.TextUtils;

import java.util.Locale;

/**
 * Also matches uris whose path is the host and path of the known uri.
 */
@Deprecated
public abstract class LegacyRouteHandler extends RouteHandler {

    public LegacyRouteHandler(boolean loginRequired, Uri[] uries) {
        super(loginRequired, uries);
    }

    @Override
    protected boolean matchesUri(Uri uri, Uri uri1) {
        // Here uri1 is the incoming uri, since RouteHandler.canHandle passes the known uri first.
        if (uri1 == null) {
            return false;
        }

        if (super.matchesUri(uri, uri1)) {
            return true;
        }

        return TextUtils.equals(uri.getScheme(), uri1.getScheme())
                && TextUtils.equals(uri1.getPath(), String.format(Locale.getDefault(), "/%s%s", uri.getHost(),
                uri.getPath()));
    }
}
