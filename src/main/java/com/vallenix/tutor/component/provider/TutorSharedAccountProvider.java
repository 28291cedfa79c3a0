/*
 * Builds the shared account record from the logged-in user's token and the cookie named persistent
 * in the default CookieManager's store. If any piece is missing (not logged in, a null token, or
 * no such cookie), it returns null, so the provider's cursor has no rows.
 */
package com.vallenix.tutor.component.provider;

import java.net.CookieManager;
import java.net.CookieStore;
import java.net.HttpCookie;

import com.bramenia.android.mediator.ServiceLocator;

public class TutorSharedAccountProvider extends SharedAccountProvider {

    @Override
    protected String[] getAccountInfo() {
        if (!ServiceLocator.getAccountService().isLoggedIn()) {
            return null;
        }

        // 1. get token
        String token = ServiceLocator.getAccountService().getAccountToken();
        if (token == null) {
            return null;
        }
        // 2. get persistent cookie
        CookieManager cookieManager = (CookieManager) CookieManager.getDefault();
        CookieStore cookieStore = cookieManager.getCookieStore();
        // traversal persistent cookies
        String persistent = null;
        for (HttpCookie httpCookie : cookieStore.getCookies()) {
            if ("persistent".equals(httpCookie.getName())) {
                persistent = httpCookie.getValue();
                break;
            }
        }
        if (persistent == null) {
            return null;
        }
        return new String[] { token, persistent };
    }
}
