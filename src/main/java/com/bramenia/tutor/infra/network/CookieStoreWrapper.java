/*
 * Holds one process-wide CookieStore behind a static instance and forwards each CookieStore call
 * to it, each under the wrapper's lock so calls through the wrapper never overlap. install must
 * run before getInstance or getCookieValue; until then getInstance returns null and getCookieValue
 * throws NullPointerException. Calling install again replaces the instance, while references
 * already obtained keep the old delegate.
 */
package com.bramenia.tutor.infra.network;

import java.net.CookieStore;
import java.net.HttpCookie;
import java.net.URI;
import java.util.List;

public class CookieStoreWrapper implements java.net.CookieStore {
    private final CookieStore delegate;

    private CookieStoreWrapper(CookieStore cookieStore) {
        delegate = cookieStore;
    }

    private static CookieStoreWrapper instance;

    public static void install(CookieStore store) {
        instance = new CookieStoreWrapper(store);
    }

    public static CookieStoreWrapper getInstance() {
        return instance;
    }

    /**
     * Scans the cookies of every stored URI and returns the value of the first case-sensitive name
     * match, or null when none matches.
     */
    public static String getCookieValue(String name) {
        List<HttpCookie> cookies = instance.getCookies();
        for (HttpCookie cookie : cookies) {
            if (cookie.getName().equals(name)) {
                return cookie.getValue();
            }
        }

        return null;
    }

    @Override
    public synchronized void add(URI uri, HttpCookie cookie) {
        delegate.add(uri, cookie);
    }

    @Override
    public synchronized List<HttpCookie> get(URI uri) {
        return delegate.get(uri);
    }

    @Override
    public synchronized List<HttpCookie> getCookies() {
        return delegate.getCookies();
    }

    @Override
    public synchronized List<URI> getURIs() {
        return delegate.getURIs();
    }

    @Override
    public synchronized boolean remove(URI uri, HttpCookie cookie) {
        return delegate.remove(uri, cookie);
    }

    @Override
    public synchronized boolean removeAll() {
        return delegate.removeAll();
    }
}
