/*
 * Keeps cookies in memory per host-only URI and mirrors each host's list to a private
 * SharedPreferences file as a JSON array keyed by that URI's string. The constructor reloads every
 * stored key and drops expired cookies; each add or remove rewrites the affected key's whole list
 * with an asynchronous apply, and removeAll clears both. get merges the exact host list with
 * domain-matching cookies stored under other hosts, pruning expired ones from memory as it goes.
 * Every public method holds this object's monitor, so the map is only touched under one lock.
 */
package com.bramenia.tutor.infra.network.cookie;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.reflect.TypeToken;
import com.bramenia.android.common.helper.GsonHelper;

import java.net.CookieStore;
import java.net.HttpCookie;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PersistentCookieStore implements CookieStore {
    private final SharedPreferences prefs;
    /**
     * Keys come from toHostUri, so scheme, port, path and query never split one host's cookies;
     * the map may hold a null key, which getURIs hides.
     */
    private final Map<URI, List<HttpCookie>> cookieMap = new HashMap<>();

    @SuppressWarnings("unchecked")
    public PersistentCookieStore(Context context) {
        prefs = context.getSharedPreferences("tutor_cookie_store", Context.MODE_PRIVATE);
        Set<String> uriStrs = prefs.getAll().keySet();
        if (!uriStrs.isEmpty()) {
            for (String uriStr : uriStrs) {
                String cookies = prefs.getString(uriStr, "[]");
                List<HttpCookie> httpCookies = GsonHelper.fromJsonList(cookies, new TypeToken<List<HttpCookie>>(){}.getType());
                // When parsing yields null the key is skipped, so it stays in the file but never
                // reaches memory.
                if (httpCookies != null) {
                    Iterator<HttpCookie> iterator = httpCookies.iterator();
                    while (iterator.hasNext()) {
                        // Expired cookies are removed only from the loaded list; the file keeps
                        // them until the next write for that key.
                        if (iterator.next().hasExpired()) {
                            iterator.remove();
                        }
                    }

                    cookieMap.put(URI.create(uriStr), httpCookies);
                }
            }
        }
    }

    @Override
    public synchronized void add(URI uri, HttpCookie cookie) {
        if (cookie == null)
            throw new NullPointerException("cookie == null");

        uri = toHostUri(uri);
        List<HttpCookie> cookies = cookieMap.get(uri);
        if (cookies == null) {
            cookies = new ArrayList<>();
            cookieMap.put(uri, cookies);
        } else {
            //noinspection SuspiciousMethodCalls
            cookies.remove(cookie);
        }
        // An equal cookie already present was removed just before, so re-adding a cookie replaces
        // the old copy at the end of the list rather than duplicating it.
        cookies.add(cookie);
        // The full list for this host is serialized on every add; apply writes to disk
        // asynchronously, so the in-memory change is visible at once.
        prefs.edit().putString(uri.toString(), GsonHelper.toJson2(cookies)).apply();
    }

    /**
     * A null URI maps to null, and a URI that cannot be rebuilt is kept unchanged as its own key.
     */
    private URI toHostUri(URI uri) {
        if (uri == null) return null;
        try {
            return new URI("http", uri.getHost(), null, null);
        } catch (URISyntaxException e) {
            return uri;
        }
    }

    @Override
    public synchronized List<HttpCookie> get(URI uri) {
        if (uri == null)
            throw new NullPointerException("uri == null");

        List<HttpCookie> result = new ArrayList<>();
        uri = toHostUri(uri);
        List<HttpCookie> cookiesForUri = cookieMap.get(uri);
        if (cookiesForUri != null) {
            Iterator<HttpCookie> iterator = cookiesForUri.iterator();
            while (iterator.hasNext()) {
                HttpCookie cookie = iterator.next();
                // Pruning here changes only memory; the preference copy still holds the cookie
                // until this host's list is written again or the store is reloaded, which filters
                // it.
                if (cookie.hasExpired()) {
                    iterator.remove();
                } else {
                    result.add(cookie);
                }
            }
        }

        for (Map.Entry<URI, List<HttpCookie>> entries : cookieMap.entrySet()) {
            if (uri.equals(entries.getKey())) continue;
            Iterator<HttpCookie> iterator = entries.getValue().iterator();
            while (iterator.hasNext()) {
                HttpCookie cookie = iterator.next();
                if (!HttpCookie.domainMatches(cookie.getDomain(), uri.getHost())) continue;
                if (cookie.hasExpired()) iterator.remove();
                else if (!result.contains(cookie)) result.add(cookie);
            }
        }

        // The list itself is read-only, but it holds the same HttpCookie objects kept in the map.
        return Collections.unmodifiableList(result);
    }

    @Override
    public List<HttpCookie> getCookies() {
        // Locks the same monitor as the synchronized methods, so it cannot interleave with add,
        // get or remove.
        synchronized (PersistentCookieStore.this) {
            List<HttpCookie> cookies = new ArrayList<HttpCookie>();
            for (List<HttpCookie> sublist : cookieMap.values()) {
                Iterator<HttpCookie> iterator = sublist.iterator();
                while (iterator.hasNext()) {
                    HttpCookie cookie = iterator.next();
                    if (cookie.hasExpired()) {
                        iterator.remove();
                    } else if (!cookies.contains(cookie)) {
                        cookies.add(cookie);
                    }
                }
            }
            return Collections.unmodifiableList(cookies);
        }
    }

    @Override
    public synchronized List<URI> getURIs() {
        // Copies the keys so the caller's list does not change as cookies are added later.
        List<URI> result = new ArrayList<>(cookieMap.keySet());
        result.remove(null); // drop the null key
        return Collections.unmodifiableList(result);
    }

    @Override
    public synchronized boolean remove(URI uri, HttpCookie cookie) {
        if (cookie == null)
            throw new NullPointerException("cookie == null");

        URI hostUri = toHostUri(uri);
        List<HttpCookie> cookies = cookieMap.get(hostUri);
        if (cookies != null) {
            boolean r = cookies.remove(cookie);
            // The list is written back even when nothing was removed; a host with no list returns
            // false without touching the file.
            prefs.edit().putString(hostUri.toString(), GsonHelper.toJson2(cookies)).apply();
            return r;
        }

        return false;
    }

    @Override
    public synchronized boolean removeAll() {
        // True whenever the map had any key, even if each list under it was already empty.
        boolean result = !cookieMap.isEmpty();
        cookieMap.clear();
        prefs.edit().clear().apply();
        return result;
    }
}
