/*
 * Handles logout and the way back to login. createLoginListener's initialize starts HomeActivity
 * with a logout flag and three reason extras. handleLogoutIntent reads those same keys back, marks
 * the refresh flags, and shows a blacklist dialog, a kicked-out or expired-login dialog, or the
 * login screen, in that priority. handleSecondary tries quick login first, then opens
 * LoginFragment in a way that depends on what kind of starter it was given. createPushListener
 * reports the push channel once initialization signals completion.
 */
package com.bramenia.tutor.app;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.vallenix.tutor.app.helper.DialogQueueTarget;
import com.vallenix.tutor.app.b.AppInitializer;
import com.vallenix.tutor.module.singlelogin.SingleLoginManager;
import com.vallenix.tutor.user.helper.UserDialogs;
import com.vallenix.tutor.user.helper.UserHelper;
import com.bramenia.android.common.dialog.ConfirmDialog;
import com.bramenia.android.common.helper.ActivityResultStarter;
import com.bramenia.android.common.util.ApplicationHelper;
import com.bramenia.android.common.util.ResourceUtils;
import com.bramenia.tutor.activity.HomeActivity;
import com.bramenia.tutor.helper.sharedlogin.SharedLoginHelper;
import com.bramenia.tutor.infra.activity.BaseActivity;
import com.bramenia.tutor.infra.activity.helper.FragmentContainerHelper;
import com.bramenia.tutor.infra.fragment.BaseFragment;
import com.bramenia.tutor.infra.prefs.PreferenceUtils;
import com.bramenia.tutor.module.userStart.login.LoginFragment;
import com.bramenia.tutor.module.userStart.login.helper.QuickLoginHelper;
import com.bramenia.tutor.push.PushInitializer;
import com.zensazo.tutor.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class LogoutHandler {

    static AppInitializer.InitCallback createPushListener() {
        return new AppInitializer.InitCallback() {
            @Override
            public void onInitialized() {
                PushInitializer.reportPushChannel();
            }
        };
    }

    public static AppInitializer.Service createLoginListener() {
        return new AppInitializer.Service() {
            @Override
            public boolean initialize(Context context, boolean isForcedLogout, boolean fromModifyAccount, boolean inBlackList) {
                // Called before the activity starts, so it runs on every logout whichever reason
                // flags are set.
                QuickLoginHelper.prefetchPhoneNumber();
                Intent intent = new Intent(context, HomeActivity.class);
                // NEW_TASK lets a non-activity context start the activity. CLEAR_TOP removes
                // activities above an existing HomeActivity, so the user lands on it.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("logout", true);
                // These literal keys must match the ones read in handleLogoutIntent and
                // handleSecondary. A mismatched key reads as false without any error.
                intent.putExtra("UserHelper.PARAM_KEY_IS_FORCED_LOGOUT", isForcedLogout);
                intent.putExtra("UserHelper.PARAM_KEY_FROM_MODIFY_ACCOUNT", fromModifyAccount);
                intent.putExtra("UserHelper.PARAM_KEY_IN_BLACK_LIST", inBlackList);
                context.startActivity(intent);
                return true;
            }

            @Override
            public boolean handlePrimary(ActivityResultStarter starter, Bundle args) {
                // Delegates to handleSecondary, so both entry points behave the same.
                return handleSecondary(starter, args);
            }

            @Override
            public boolean handleSecondary(ActivityResultStarter starter, Bundle args) {
                // Quick login is skipped only when the request comes from modifying the account. A
                // missing key reads as false, so quick login is tried by default.
                if (!args.getBoolean("UserHelper.PARAM_KEY_FROM_MODIFY_ACCOUNT")) {

                    // If quick login has started, the regular login screen is not opened.
                    if (QuickLoginHelper.startLoginIfAvailable(starter, args)) {
                        return true;
                    }
                }

                // All three branches use request code 101, so the login result comes back under
                // one code whichever way it was opened.
                if (starter instanceof BaseFragment) {
                    ((BaseFragment) starter).launchModal(LoginFragment.class, args, 101);
                } else if (starter instanceof BaseActivity) {
                    // Activity starters mark the args as launchedByModal and play the modal enter
                    // animation with an alpha exit for the current screen.
                    args.putBoolean("launchedByModal", true);
                    ((BaseActivity) starter).pushFragment(LoginFragment.class, args, 101);
                    ((BaseActivity) starter).overridePendingTransition(R.anim.tutor_activity_modal_in, R.anim.tutor_activity_alpha_out);
                } else {
                    // Any other starter gets a container-activity intent wrapping LoginFragment,
                    // built from the application context.
                    starter.startActivityForResult(
                            FragmentContainerHelper.create(ApplicationHelper.getContext())
                                    .fragment(LoginFragment.class, args)
                                    .build(),
                            101);
                }
                // Reports handled on every path that reaches this point.
                return true;
            }
        };
    }

    /**
     * Returns whether the intent carries the logout flag. A null intent counts as not a logout.
     */
    public static boolean handleLogoutIntent(final BaseActivity activity, Intent intent) {
        if (intent == null) {
            return false;
        }
        boolean isLogout = intent.getBooleanExtra("logout", false);
        if (isLogout) {
            // Both refresh flags are set for every logout, whatever the reason and before any
            // dialog is shown.
            PreferenceUtils.StatusPrefs.setFlag("NEED_REFRESH_COURSE_LIST", true);
            PreferenceUtils.StatusPrefs.setFlag("need_refresh_status", true);
            // Reasons are checked in order: blacklist, then forced logout, then account change. A
            // logout with none of them only sets the refresh flags.
            if (intent.getBooleanExtra("UserHelper.PARAM_KEY_IN_BLACK_LIST", false)) {
                // Activities that queue dialogs get the blacklist dialog enqueued instead of shown
                // at once.
                if (activity instanceof DialogQueueTarget) {
                    ((DialogQueueTarget) activity).enqueue(UserDialogs.createBlackListDialog(activity));
                } else {
                    UserDialogs.showBlackListDialog(activity);
                }
            } else if (intent.getBooleanExtra("UserHelper.PARAM_KEY_IS_FORCED_LOGOUT", false)) {

                showLoginExpired(activity);
            } else if (intent.getBooleanExtra("UserHelper.PARAM_KEY_FROM_MODIFY_ACCOUNT", false)) {
                UserHelper.openLogin(activity, intent.getExtras());
            }
        }
        return isLogout;
    }

    private static void showLoginExpired(final BaseActivity activity) {
        // A kicked-out session gets the kickout dialog, whose dismissal opens login with the
        // kicked-out flag. Any other expiry gets a confirm dialog that opens login with no
        // arguments.
        if (SingleLoginManager.isKickedOut()) {
            SingleLoginManager.showKickoutDialog(activity, new Function1<DialogInterface, Unit>() {
                @Override
                public Unit invoke(DialogInterface dialog) {
                    dialog.dismiss();
                    Bundle args = new Bundle();
                    args.putBoolean(LoginFragment.getKEY_IS_KICKED_OUT(), true);
                    UserHelper.openLogin(activity, args);
                    return Unit.INSTANCE;
                }
            });
            // Runs as soon as the dialog is shown, not when it is dismissed.
            SharedLoginHelper.markLoggedInWithSharedAccount();
        } else {
            new ConfirmDialog(activity)
                    .setDescription(ResourceUtils.getString(R.string.tutor_login_expired_please_login_again))
                    .setPositiveButton(ResourceUtils.getString(R.string.tutor_i_know), false, new Function1<DialogInterface, Unit>() {
                        @Override
                        public Unit invoke(DialogInterface dialog) {
                            dialog.dismiss();
                            UserHelper.openLogin(activity, null);
                            return Unit.INSTANCE;
                        }
                    })
                    .show();
        }
    }
}
