/*
 * Base UriRouter that matches incoming uris against a list of known uris and navigates through a
 * Navigator. navigate builds a bundle from the uri and lets prepareBundle store the target
 * fragment class under Router.KEY_TARGET. It then merges the caller's extras and common params,
 * and either starts login or calls navigator.launch with the request code.
 */
package com.bramenia.tutor.infra.router;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.bramenia.android.mediator.ServiceLocator;
import com.bramenia.android.mediator.uri.Navigator;
import com.bramenia.android.mediator.uri.UriRouter;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public abstract class RouteHandler implements UriRouter {
    private List<Uri> uries = new LinkedList<Uri>();
    private boolean loginRequired;

    protected RouteHandler(boolean loginRequired, Uri uri) {
        this.loginRequired = loginRequired;
        this.uries.add(uri);
    }

    protected RouteHandler(boolean loginRequired, Uri[] uries) {
        this.loginRequired = loginRequired;
        Collections.addAll(this.uries, uries);
    }

    @Override
    public boolean canHandle(Uri uri) {
        for (Uri knownUri : uries) {
            if (this.matchesUri(knownUri, uri)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Exact match on scheme, host and path; the query is ignored, so any parameters still route
     * here.
     */
    protected boolean matchesUri(Uri knownUri, Uri uri) {
        if (uri == null) {
            return false;
        }

        return TextUtils.equals(knownUri.getScheme(), uri.getScheme())
                && TextUtils.equals(knownUri.getHost(), uri.getHost())
                && TextUtils.equals(knownUri.getPath(), uri.getPath());
    }

    protected Bundle prepareBundle(Uri uri, Bundle bundle) {
        BundleHelper.copyStringExtra("keyfrom", Router.KEY_FROM, bundle);
        bundle.putSerializable(Router.KEY_TARGET, getFragmentClass(uri));
        return bundle;
    }

    protected void setLoginRequired(boolean loginRequired) {
        this.loginRequired = loginRequired;
    }

    @Override
    public boolean isAvailable() {
        return false;
    }

    @Override
    public boolean navigate(Navigator navigator, Uri uri, Bundle extra) {
        Bundle bundle = prepareBundle(uri, UriHelper.toBundle(uri));
        // Without extras, or without the request-code key in them, -1 is used.
        int requestCode = -1;
        if (extra != null) {
            requestCode = extra.getInt("com.bramenia.android.common.router.REQUEST_CODE", -1);

            // values passed in by the caller win over those parsed from the uri
            for (String key : bundle.keySet()) {
                // Shared keys are removed from extra before the merge, so on a clash the value
                // from the uri bundle is kept; this also mutates the caller's extra.
                if (extra.containsKey(key)) {
                    extra.remove(key);
                }
            }
            bundle.putAll(extra);
        }

        ServiceLocator.getCommonRouters().addCommonParams(bundle);

        // The login check runs after the bundle is complete, so login receives the same bundle;
        // false signals that nothing was opened.
        if (loginRequired && !ServiceLocator.getAuthProvider().isLoggedIn()) {
            navigator.launchUri(uri, bundle);
            return false;
        }
        return navigator.launch(bundle, requestCode);
    }
}
