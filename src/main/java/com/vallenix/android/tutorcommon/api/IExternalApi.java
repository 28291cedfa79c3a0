package com.vallenix.android.tutorcommon.api;

/**
 * Marker interface; requests marked with it go out without cookies.
 */
public interface IExternalApi {
    // Tag the api which is using external network, in this case, those cookie is not available.
}
