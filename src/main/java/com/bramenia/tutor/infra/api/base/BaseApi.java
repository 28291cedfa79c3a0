/*
 * Adds nothing to ApiClient. The constructor passes the auth provider through, and Listener has no
 * members of its own, so any Listener can be passed wherever a ResultListener is taken.
 */
package com.bramenia.tutor.infra.api.base;

/**
 * The api client under its earlier name, for the api classes and presenters written against it:
 * the requests are ApiClient's, and {@link Listener} is that version's name for the result
 * listener.
 */
public class BaseApi extends ApiClient {

    public BaseApi(AuthProvider authProvider) {
        super(authProvider);
    }

    /**
     * ApiClient's result listener under the name that the callers of this version use.
     *
     * @param <T> the response type
     */
    public interface Listener<T> extends ResultListener<T> {
    }
}
