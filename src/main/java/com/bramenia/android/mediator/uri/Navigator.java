/*
 * Contract the routers use to act on a resolved uri: setTargetClass names the Fragment that launch
 * then opens with a bundle and request code, while launchUri passes the uri on instead of opening
 * a Fragment.
 */
package com.bramenia.android.mediator.uri;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * Opens the target that a {@link UriRouter} resolved: a Fragment screen launched with its
 * arguments, or a uri handed on (for example to log in first). Made per caller by the app's
 * navigator factory.
 */
public interface Navigator {

    void setTargetClass(Class<? extends Fragment> targetClass);

    /** The Context the navigation starts from; may be null. */
    Context getContext();

    /** Opens the target Fragment with the arguments; false when it cannot be opened. */
    boolean launch(Bundle bundle, int requestCode);

    /** Hands the uri on instead of opening a target (used when login is required). */
    boolean launchUri(Uri uri, Bundle bundle);

    void showLoading();

    void hideLoading();
}
