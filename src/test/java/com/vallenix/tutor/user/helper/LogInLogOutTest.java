/*
 * Robolectric tests that drive the sign-in flow against the backend that TestApp starts before
 * each test, then assert on what UserHelper, the cookie store and stored preferences hold
 * afterwards. The login call reports through callbacks, so each result is collected into an
 * AtomicReference and the test waits on those before asserting.
 */
package com.vallenix.tutor.user.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.bramenia.tutor.api.AccountApi;
import com.bramenia.tutor.helper.AccountHistory;
import com.bramenia.tutor.infra.api.base.ApiLogger;
import com.bramenia.tutor.infra.api.base.NetApiException;
import com.bramenia.tutor.infra.api.callback.DataHandler;
import com.bramenia.tutor.infra.model.user.User;
import com.bramenia.tutor.infra.network.CookieStoreWrapper;
import com.bramenia.tutor.infra.prefs.PrefsStore;
import com.zensazo.tutor.TestApp;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

// Log in / log out: the sign-in call by SMS code (AccountApi), the signed-in user kept by
// UserHelper, logout dropping the user and the session, and the accounts remembered for sign-in.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LogInLogOutTest {

    @Before
    public void start() throws Exception {
        TestApp.startWithBackend();
    }

    @Test
    public void logInBySmsCodeKeepsTheUserAndLogOutDropsUserAndSession() throws Exception {
        // The test starts with no signed-in user, so the user checked later can only come from
        // this login.
        assertNull(UserHelper.getCurrentUser());
        // AtomicReference lets the callback lambdas hand values out, since captured locals must be
        // effectively final.
        AtomicReference<User> signedIn = new AtomicReference<>();
        AtomicReference<NetApiException> error = new AtomicReference<>();

        new AccountApi(ApiLogger.getInstance()).loginByVerificationCode("13800000001", "246810",
                new DataHandler<>(user -> {
                    UserHelper.saveCurrentUser(user);
                    signedIn.set(user);
                }, e -> {
                    error.set(e);
                    return true;
                }, User.class));
        // Either callback ends the wait, so a failed login does not wait for a user that never
        // arrives.
        TestApp.waitFor(() -> signedIn.get() != null || error.get() != null);

        // The error is checked first, so a failed call is reported as such rather than as a wrong
        // user id.
        assertNull(error.get());
        assertEquals(100001, UserHelper.getCurrentUserId());
        assertEquals("学员100001", UserHelper.getCurrentUser().getNickname());
        assertEquals("13800000001", UserHelper.getPersistedAccount());
        assertEquals(7, UserHelper.getGradeId());
        assertFalse("the session cookie is kept", CookieStoreWrapper.getInstance().getCookies().isEmpty());

        UserHelper.logout();

        assertNull(UserHelper.getCurrentUser());
        // With no user signed in, the id reads back as 0.
        assertEquals(0, UserHelper.getCurrentUserId());
        assertTrue("the session cookie is gone", CookieStoreWrapper.getInstance().getCookies().isEmpty());
        // The grade chosen stays with the default user for the next sign-in.
        assertEquals(7, UserHelper.getGradeId());
    }

    @Test
    public void aRememberedAccountKeepsItsPasswordOnlyEncrypted() {
        // A password login in a test build remembers the account with the password typed.
        AccountHistory.INSTANCE.rememberAccount("13800000001", "secret2468", false);

        // The empty-string default makes a missing entry fail the check below rather than throw.
        String saved = PrefsStore.forName("saved_account").getString("saved_account", "");
        assertTrue(saved, saved.contains("\"userName\":\"13800000001\"") && saved.contains("\"passwordEncrypted\":true"));
        // The typed password must not appear anywhere in the stored text.
        assertFalse(saved, saved.contains("secret2468"));
    }
}
