/*
 * Supplies the shared-account credentials: the current user's account plus the value of the first
 * cookie named "persistent" in the process-wide CookieManager. It returns null unless the session
 * is logged in, the user and account exist, and that cookie is found.
 */
package com.vallenix.tutor.provider;

import com.vallenix.tutor.common.data.User;
import com.vallenix.tutor.helper.UserSession;

import java.net.CookieManager;
import java.net.HttpCookie;
import java.util.Iterator;

public class TutorSharedAccountProvider extends SharedAccountProvider{

    @Override
    protected final String[] getAccountCredentials() {
        if (UserSession.isLoggedIn()) {
            User user = UserSession.getUser();
            String account = user != null ? user.getAccount() : null;
            if (account != null) {
                String passport = null;
                // The cast requires the default CookieHandler to be a CookieManager; any other
                // handler type throws ClassCastException.
                CookieManager manager = (CookieManager) CookieManager.getDefault();
                Iterator<HttpCookie> cookieIterator = manager.getCookieStore().getCookies().iterator();
                while (cookieIterator.hasNext()) {
                    HttpCookie cookie = cookieIterator.next();
                    if ("persistent".equals(cookie.getName())) {
                        passport = cookie.getValue();
                        break;
                    }
                }
                if (passport == null) {
                    return null;
                }
                String[] credentials = { account, passport };
                return credentials;
            }
        }
        return null;
    }
}
