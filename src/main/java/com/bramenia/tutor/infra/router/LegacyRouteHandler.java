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
    protected boolean matchesUri(Uri knownUri, Uri uri) {
        // uri is the incoming one; RouteHandler.canHandle passes the known uri first.
        if (uri == null) {
            return false;
        }

        if (super.matchesUri(knownUri, uri)) {
            return true;
        }

        return TextUtils.equals(knownUri.getScheme(), uri.getScheme())
                && TextUtils.equals(uri.getPath(), String.format(Locale.getDefault(), "/%s%s", knownUri.getHost(),
                knownUri.getPath()));
    }
}
