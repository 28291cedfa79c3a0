package com.bramenia.tutor.infra.api.base;

/**
 * Plain ApiClient bound to whichever AuthProvider the caller passes in.
 */
public class DefaultApiCall extends ApiClient {
    public DefaultApiCall(AuthProvider authProvider) {
        super(authProvider);
    }
}
