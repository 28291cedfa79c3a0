/*
 * Lazily created singleton AuthProvider: its token is its own toString() text, and invalidate
 * cancels the HttpClientManager requests tagged with that token.
 */
package com.bramenia.tutor.infra.api.base;

import com.bramenia.tutor.infra.network.HttpClientManager;

public class ApiLogger implements AuthProvider {

    public static AuthProvider newInstance() {
        return new ApiLogger();
    }

    private static AuthProvider instance;

    public static AuthProvider getInstance() {
        // The instance is built on the first call and reused for every later call.
        if (instance == null) {
            instance = newInstance();
        }
        return instance;
    }

    private ApiLogger() {}

    @Override
    public String getToken() {
        return toString();
    }

    @Override
    public void invalidate() {
        HttpClientManager.cancelRequests(getToken());
    }
}
