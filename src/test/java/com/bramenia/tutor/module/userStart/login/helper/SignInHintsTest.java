/*
 * Checks the text that the login input checks and the login error hints write into a TextView, one
 * call at a time. TestApp.start() runs without the backend, because nothing here makes a request.
 * Each check overwrites the same view, and hint() reads back what the last call wrote. Between
 * them, the checks show which input each rule rejects, which rule is applied first, and how each
 * step maps an error code to its own hint.
 */
package com.bramenia.tutor.module.userStart.login.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.widget.TextView;

import com.bramenia.tutor.infra.api.base.NetApiException;
import com.zensazo.tutor.TestApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

// Sign-in screens (log in, SMS code, reset password): what the input checks and the failed calls show
// under the field (strings read as their own names).
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SignInHintsTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private TextView hint;

    @Before
    public void start() {
        TestApp.start();
        // A new view for each test, so a hint from another test cannot be read back.
        hint = new TextView(context);
    }

    private String hint() {
        return hint.getText().toString();
    }

    @Test
    public void theAccountIsAMobileAndAPasswordsFormatIsCheckedBeforeItsConfirmation() {
        // An 11-digit number starting with 2 is rejected, while the same form starting with 1
        // passes.
        assertFalse(LoginInputValidator.INSTANCE.checkAccount(context, "23800000001", hint));
        assertEquals("tutor_tip_mobile_invalid", hint());
        assertTrue(LoginInputValidator.INSTANCE.checkAccount(context, "13800000001", hint));

        // Five characters is rejected as too short even though the two entries also differ, so
        // length is checked first. The 6 is the minimum, formatted into the hint.
        assertFalse(LoginInputValidator.INSTANCE.checkPassword(context, "12345", "54321", false, hint));
        assertEquals("tutor_tip_password_too_short 6", hint());
        // At full length, the mismatch with the confirmation is what gets reported.
        assertFalse(LoginInputValidator.INSTANCE.checkPassword(context, "123456", "123457", false, hint));
        assertEquals("tutor_tip_password_different", hint());
        assertTrue(LoginInputValidator.INSTANCE.checkPassword(context, "123456", "123456", false, hint));
    }

    @Test
    public void aFailedCallShowsTheHintOfItsCauseForItsStep() {
        // For login, 412 gives the wrong-account hint, 901 the network hint and 502 the server
        // hint. Any other code, such as 400, gives the generic failure.
        LoginErrorHints.INSTANCE.showLoginError(hint, new NetApiException(412, "wrong"));
        assertEquals("tutor_tip_account_password_wrong", hint());
        LoginErrorHints.INSTANCE.showLoginError(hint, new NetApiException(901, "no connection"));
        assertEquals("tutor_api_net_error", hint());
        LoginErrorHints.INSTANCE.showLoginError(hint, new NetApiException(502, "bad gateway"));
        assertEquals("tutor_api_server_error", hint());
        LoginErrorHints.INSTANCE.showLoginError(hint, new NetApiException(400, "bad request"));
        assertEquals("tutor_login_failed", hint());

        // The SMS step maps codes on its own terms: 503 has its own hint, while 502 gives the
        // try-later hint, unlike at login.
        LoginErrorHints.INSTANCE.showSendSmsError(hint, new NetApiException(503, "unavailable"));
        assertEquals("tutor_sms_service_error", hint());
        LoginErrorHints.INSTANCE.showSendSmsError(hint, new NetApiException(502, "bad gateway"));
        assertEquals("tutor_obtain_sms_code_other_error_try_later", hint());
        // Unlike the other hints, the code-verification hint is given the context.
        LoginErrorHints.INSTANCE.showVerifyCodeError(context, hint, new NetApiException(408, "expired"));
        assertEquals("tutor_sms_code_expired_hint", hint());
        LoginErrorHints.INSTANCE.showResetPasswordError(hint, new NetApiException(403, "wrong code"));
        assertEquals("tutor_sms_code_error", hint());
    }
}
