/*
 * Logs the user in with an account that a sibling app exposes through its content provider.
 * tryLogin checks two persisted guards, queryAccount takes the first provider that yields both an
 * account and a persistent token, and loginWithSharedAccount logs in with them while a cancellable
 * loading dialog is shown. After the server login, completeSharedLogin refreshes the user and
 * hands off to UserLoginHelper.onLoginSuccess. Only then is success persisted and a confirmation
 * dialog shown, and tapping its button runs the caller's success callback. Each failure after the
 * login request logs out and reports failure, and all but the cancel path also count an attempt in
 * preferences.
 */
package com.bramenia.tutor.helper.sharedlogin;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.vallenix.tutor.component.provider.SharedAccountUris;
import com.vallenix.tutor.user.helper.UserHelper;
import com.bramenia.android.common.dialog.LoadingDialogHelper;
import com.bramenia.android.common.helper.EyeShieldHelper;
import com.bramenia.android.common.util.ResourceUtils;
import com.bramenia.android.common.util.StatusBarUtils;
import com.bramenia.tutor.api.AccountApi;
import com.bramenia.tutor.infra.api.base.ApiLogger;
import com.bramenia.tutor.infra.api.base.NetApiException;
import com.bramenia.tutor.infra.api.callback.DataHandler;
import com.bramenia.tutor.infra.api.callback.ErrorListener;
import com.bramenia.tutor.infra.frog.FrogLogger;
import com.bramenia.tutor.infra.frog.FrogLoggers;
import com.bramenia.tutor.infra.api.callback.ValueCallback2;
import com.bramenia.tutor.infra.legacy.view.ViewHolder;
import com.bramenia.tutor.infra.model.user.User;
import com.bramenia.tutor.infra.prefs.PrefsStore;
import com.bramenia.tutor.module.userStart.login.helper.AccountHelper;
import com.zensazo.android.common.app.env.Logger2;
import com.zensazo.tutor.R;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class SharedLoginHelper {
    /**
     * Provider URIs keyed by app display name; a LinkedHashMap keeps insertion order, so the first
     * listed app wins when both hold an account.
     */
    private static final Map<String, Uri> providers = new LinkedHashMap<String, Uri>() {{
        put(ResourceUtils.getString(R.string.tutor_gaozhong_app_name), SharedAccountUris.gaozhongAccountUri);
        put(ResourceUtils.getString(R.string.tutor_solar_app_name), SharedAccountUris.solarAccountUri);
    }};

    private Dialog loadingDialog;
    /**
     * Set only by the loading dialog's cancel listener and never cleared, so once the user
     * cancels, every later login callback of this instance ends in failure.
     */
    private AtomicBoolean cancelled = new AtomicBoolean(false);
    private Activity activity;

    public static SharedLoginHelper create(Activity activity) {
        return new SharedLoginHelper(activity);
    }

    public static boolean hasLoggedInWithSharedAccount() {
        return PrefsStore.defaultStore().getBoolean("hasLoginWithSharedAccount", false);
    }

    public static void markLoggedInWithSharedAccount() {
        PrefsStore.defaultStore().putBoolean("hasLoginWithSharedAccount", true);
    }

    /**
     * Count of failed shared logins, kept in preferences across launches; reads 0 when never
     * written.
     */
    private static int getLoginTries() {
        return PrefsStore.defaultStore().getInt("loginTriesWithSharedAccount", 0);
    }

    private static void incrementLoginTries() {
        PrefsStore.defaultStore().putInt("loginTriesWithSharedAccount", getLoginTries() + 1);
    }

    private SharedLoginHelper(Activity activity) {
        this.activity = activity;
    }

    public void tryLogin(ValueCallback2<Void> onSuccess, ValueCallback2<Void> onFail) {
        // Gives up without querying once a shared login has succeeded or three attempts have
        // failed; e.g. after the third failure getLoginTries returns 3 and onFail runs at once.
        if (hasLoggedInWithSharedAccount() || getLoginTries() >= 3) {
            onFail.accept(null);
            return;
        }
        SharedAccount account = new SharedAccount();
        if (queryAccount(account)) {
            loginWithSharedAccount(account, onSuccess, onFail);
        } else {
            onFail.accept(null);
        }
    }

    /**
     * Returns true as soon as a provider's first row gives non-empty "account" and "persistent"
     * values, leaving them in the holder; returns false when no provider does.
     */
    private boolean queryAccount(SharedAccount account) {
        for (Map.Entry<String, Uri> entry : providers.entrySet()) {
            Cursor cursor = null;
            try {
                // Set before the query so that a matching provider's account carries the name of
                // the app it came from.
                account.appName = entry.getKey();
                cursor = activity.getContentResolver().query(entry.getValue(), null, null, null,
                    null);
                if (cursor != null && cursor.moveToFirst()) {
                    account.account = cursor.getString(cursor.getColumnIndex("account"));
                    account.persistentToken = cursor.getString(cursor.getColumnIndex("persistent"));
                }
                // A null cursor, empty result or empty column falls through to the next provider,
                // as does a swallowed exception; the finally block closes the cursor on every
                // path, continue included.
                if (TextUtils.isEmpty(account.account) || TextUtils.isEmpty(account.persistentToken)) {
                    continue;
                }
                return true;
            } catch (Exception ignore) {
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return false;
    }

    private void showLoadingDialog() {
        loadingDialog = LoadingDialogHelper.showLoadingDialog(activity, ResourceUtils.getString(R.string.tutor_shared_login_loading));
        // Cancelling does not stop the pending requests here; their callbacks read the cancelled
        // flag when they complete.
        loadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                ApiLogger.getInstance().invalidate();
                cancelled.set(true);
                dismissLoadingDialog();
            }
        });
    }

    private void dismissLoadingDialog() {
        // The null check covers calls made before any dialog was shown; isShowing avoids a second
        // dismiss after the cancel listener already closed it.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    private void loginWithSharedAccount(final SharedAccount sharedAccount, final ValueCallback2<Void> onSuccess, final ValueCallback2<Void> onFailure) {
        final String email = AccountHelper.detectAccountType(sharedAccount.account) == AccountHelper.AccountType.EMAIL ?
            sharedAccount.account : null;
        final String phone = AccountHelper.detectAccountType(sharedAccount.account) != AccountHelper.AccountType.EMAIL ?
            sharedAccount.account : null;
        showLoadingDialog();
        new AccountApi(ApiLogger.getInstance()).loginByEmailOrPhone(email, phone, sharedAccount.persistentToken,
            new DataHandler(new ValueCallback2<User>() {
                @Override
                public void accept(User user) {
                    // The login finished after the user cancelled: log out so it does not stay in
                    // effect, and report failure without counting an attempt.
                    if (cancelled.get()) {
                        UserHelper.logout();
                        onFailure.accept(null);
                        return;
                    }
                    completeSharedLogin(user, new ValueCallback2<Void>() {
                        @Override
                        public void accept(Void aVoid) {
                            dismissLoadingDialog();
                            // Success is stored before the confirmation dialog, so tryLogin will
                            // not try again even if the dialog is never confirmed; onSuccess waits
                            // for its button.
                            SharedLoginHelper.markLoggedInWithSharedAccount();
                            showConfirmDialog(sharedAccount.appName, sharedAccount.account, onSuccess);
                        }
                    }, new ValueCallback2<Void>() {
                        @Override
                        public void accept(Void aVoid) {
                            // Failures after the server login (refresh error, blacklisted user,
                            // onLoginSuccess error) count toward the three-try limit.
                            getEventLogger().event("shareLoginFail");
                            SharedLoginHelper.incrementLoginTries();
                            UserHelper.logout();
                            dismissLoadingDialog();
                            onFailure.accept(aVoid);
                        }
                    });
                }
            }, new ErrorListener() {
                @Override
                public boolean onError(NetApiException error) {
                    // A login request error counts the same way; returning true marks the error as
                    // handled.
                    getEventLogger().event("shareLoginFail");
                    SharedLoginHelper.incrementLoginTries();
                    UserHelper.logout();
                    dismissLoadingDialog();
                    onFailure.accept(null);
                    return true;
                }
            }, User.class));
    }

    /**
     * Refreshes the current user from the server, rejects blacklisted users, otherwise merges the
     * server fields into the login result and finishes through UserLoginHelper.onLoginSuccess,
     * which calls success or failure.
     */
    private void completeSharedLogin(final User user, final ValueCallback2<Void> success, final ValueCallback2<Void> failure) {
        UserHelper.refreshCurrentUser(activity, new DataHandler(new ValueCallback2<User>() {
            @Override
            public void accept(User serverUser) {
                // Checked again because the user can cancel while the refresh is in flight.
                if (cancelled.get()) {
                    failure.accept(null);
                    return;
                }
                if (serverUser.isInBlackList()) {
                    Logger2.error(this, "this user is in black list");
                    failure.accept(null);
                } else {
                    user.copyOther(serverUser);
                    UserLoginHelper.onLoginSuccess(user, success, failure);
                }
            }
        }, new ErrorListener() {
            @Override
            public boolean onError(NetApiException error) {
                Logger2.error(this, error);
                failure.accept(null);
                return true;
            }
        }, User.class));
    }

    private Dialog showConfirmDialog(String appName, String account, final ValueCallback2<Void> onConfirm) {
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
        View contentView = LayoutInflater.from(activity).inflate(R.layout.tutor_view_shared_login_confirm, null);
        // Mobile numbers are shown grouped by formatMobile; other account types are shown as is.
        String accountText = AccountHelper.detectAccountType(account) == AccountHelper.AccountType.MOBILE ?
            formatMobile(account) : account;
        ViewHolder.of(contentView)
            .setText(R.id.tutor_text_title, String.format(ResourceUtils.getString(R.string.tutor_shared_login_success_tip), appName))
            .setText(R.id.tutor_text_account, accountText)
            .setVisibility(R.id.tutor_btn_positive, View.VISIBLE)
            .setText(R.id.tutor_btn_positive, ResourceUtils.getString(R.string.tutor_shared_login_confirm))
            .setOnClickListener(R.id.tutor_btn_positive, new View.OnClickListener() {
                public void onClick(View v) {
                    dialog.dismiss();
                    onConfirm.accept(null);
                }
            });
        dialog.setContentView(contentView);
        // Neither back nor an outside touch closes it, so the positive button is the only way out
        // and to onConfirm.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        StatusBarUtils.applyTo(dialog.getWindow());
        EyeShieldHelper.setEyeShield(dialog);
        dialog.show();
        return dialog;
    }

    private String formatMobile(String mobile) {
        // Groups as 3-4-4, e.g. "13812345678" becomes "138 1234 5678"; needs at least 11
        // characters or substring throws, and anything past the eleventh is not shown.
        return mobile.substring(0, 3) + " " + mobile.substring(3, 7) + " " + mobile.substring(7, 11);
    }


    private FrogLogger getEventLogger() {
        return FrogLoggers.create("dateClass");
    }

    /**
     * Filled by queryAccount: account is the login name (email or phone), persistentToken the
     * provider's "persistent" column, appName the provider's map key.
     */
    private class SharedAccount {
        String account;
        String persistentToken;
        String appName;
    }
}
