/*
 * Checks single log-in end to end. The test signs in through the login page and then signs the
 * same account in again from a separate HTTP client. It then moves time forward until the app
 * restarts the home screen with a sign-out, and follows the reason dialog back to the login page.
 * AppLauncher opens the screens, and the local backend answers both sign-ins.
 */
package com.vallenix.tutor.module.singlelogin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Intent;
import android.os.Looper;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.bramenia.android.common.helper.ActivityResultStarter;
import com.bramenia.tutor.infra.activity.ReusingActivity;
import com.bramenia.tutor.infra.widget.business.InputBar;
import com.bramenia.tutor.module.userStart.login.LoginFragment;
import com.vallenix.tutor.user.helper.UserHelper;
import com.zensazo.tutor.AppLauncher;
import com.zensazo.tutor.R;
import com.zensazo.tutor.ShadowMMKV;
import com.zensazo.tutor.TestApp;
import com.zensazo.tutor.backend.TutorBackend;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.time.Duration;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

// Single log-in: after a sign-in on the login page the app polls whether the account was signed in
// elsewhere (SingleLoginManager); a later sign-in on another device signs this one out, and the home
// screen shows the server's reason, then the login page.
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class SingleLoginTest {
    /**
     * Runs once, before the Application reads the backend's address.
     */
    @BeforeClass
    public static void backend() throws Exception {
        TutorBackend.startAndPointApp();
    }

    @Test
    public void aSignInOnAnotherDeviceSignsThisOneOutWithTheReason() throws Exception {
        // Runs from the launcher to the home screen; home is then asked to open the login page
        // through its ActivityResultStarter side.
        Activity home = AppLauncher.run(RuntimeEnvironment.getApplication());
        UserHelper.openLogin((ActivityResultStarter) home, null);
        // The login page is the next screen that home started; startedPage launches it and returns
        // its LoginFragment.
        LoginFragment login = AppLauncher.startedPage(home, ReusingActivity.class, LoginFragment.class);
        ((InputBar) login.requireView().findViewById(R.id.phoneNumber)).setText("13800000001");
        ((InputBar) login.requireView().findViewById(R.id.password)).setText("secret123");
        ((CompoundButton) login.requireView().findViewById(R.id.agreementCheckBox)).setChecked(true);
        // The agreement box is checked first, so the click goes on to the sign-in.
        login.requireView().findViewById(R.id.loginButton).performClick();
        // A non-zero user id means the sign-in answer has been saved; the polling that follows
        // starts from this sign-in.
        TestApp.waitFor(() -> UserHelper.getCurrentUserId() != 0);

        // The same account signs in on another device (a client of its own, without this app's cookies).
        HttpResponse<String> other = HttpClient.newHttpClient().send(HttpRequest.newBuilder(
                        URI.create(System.getProperty(TutorBackend.HOST_PROPERTY) + "/accounts/android/login"))
                .header("Content-Type", "application/x-www-form-urlencoded")
                .POST(HttpRequest.BodyPublishers.ofString("phone=13800000001&password=other")).build(),
                HttpResponse.BodyHandlers.ofString());
        // The second sign-in must succeed, or there is nothing for the app's poll to notice.
        assertEquals(200, other.statusCode());

        // Polling starts after the login's "logged-in" check; its first poll comes 5 s later.
        for (int s = 0; s < 40 && shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() == null; s++) {
            // Each pass sleeps 200 ms of real time for the poll's network answer and moves the
            // looper 1 s. Forty passes give up to 40 s of app time, well past the first poll at 5
            // s.
            Thread.sleep(200);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        // The sign-out leaves no current user, and its id reads 0.
        assertEquals(0, UserHelper.getCurrentUserId());
        // The started intent names home itself. Robolectric does not hand it to the running
        // activity, so it is delivered by hand below.
        Intent logout = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(home.getComponentName(), logout.getComponent());
        // The running home screen gets the sign-out (CLEAR_TOP) and shows the reason.
        new Instrumentation().callActivityOnNewIntent(home, logout);
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog that the new intent made is the latest one Robolectric has recorded.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Your account signed in on another device.",
                ((TextView) dialog.findViewById(R.id.confirm_dialog_description)).getText().toString());

        // Confirming the reason starts the login page again, and the kicked-out flag and the phone
        // number are checked on that new page.
        dialog.findViewById(R.id.confirm_button_positive).performClick();
        LoginFragment again = AppLauncher.startedPage(home, ReusingActivity.class, LoginFragment.class);
        assertTrue(again.requireArguments().getBoolean(LoginFragment.getKEY_IS_KICKED_OUT()));
        assertEquals("13800000001", ((InputBar) again.requireView().findViewById(R.id.phoneNumber)).getText());
    }
}
