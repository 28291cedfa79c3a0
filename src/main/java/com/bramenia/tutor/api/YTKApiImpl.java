/*
 * Adds no behaviour of its own; construction passes the auth provider straight to AccountApi.
 */
package com.bramenia.tutor.api;

import com.bramenia.tutor.infra.api.base.AuthProvider;

/**
 * The account api ({@link AccountApi}: user info, log-in, SMS code) under the name that the
 * view models of another version use.
 */
public class YTKApiImpl extends AccountApi {

    public YTKApiImpl(AuthProvider authProvider) {
        super(authProvider);
    }
}
