/*
 * Validates a mobile number and a password, and returns a localized error string for the first
 * rule that fails, or null when the input passes. checkMobile runs its checks in order: empty,
 * then exact length 11, then the pattern. checkPassword builds its empty, too-short and too-long
 * messages from resources, then rejects empty input before checking the 6 to 32 length range.
 */
package com.bramenia.tutor.infra.widget.business;

import android.content.Context;
import android.text.TextUtils;

import java.util.regex.Pattern;

public class AccountValidator {

    // TODO：复用AccountManager工程中的手机号格式验证规则
    private static final Pattern mobilePattern = Pattern.compile("^1\\d{10}$");

    /**
     * Pattern.matcher throws NullPointerException on null, so a caller must pass a non-null value;
     * checkMobile guarantees this by rejecting empty input first.
     */
    public static boolean isValidMobile(String mobileNo) {
       return mobilePattern.matcher(mobileNo).matches();
    }

    /**
     * Both the length check and the pattern check return the same "invalid" message. "1234" fails
     * on length, and "21234567890" passes the length check but fails the pattern.
     */
    public static String checkMobile(Context context, String mobileNo) {
        if (TextUtils.isEmpty(mobileNo)) {
            return context.getString(BusinessResources.StringRes.tutor_tip_mobile_empty);
        }
        String mobileError = checkExactLength(context, mobileNo, 11, BusinessResources.StringRes.tutor_tip_mobile_invalid);
        if (!TextUtils.isEmpty(mobileError)) {
            return mobileError;
        }
        if (!isValidMobile(mobileNo)) {
            return context.getString(BusinessResources.StringRes.tutor_tip_mobile_invalid);
        }
        return null;
    }

    public static String checkRequired(String checked, String errorMessage) {
        return PasswordChecker.validatePasswordInput(checked, errorMessage, false);
    }

    public static String checkPassword(Context context, String password) {
        return passwordError(context, password, context.getString(BusinessResources.StringRes.tutor_tip_password_empty));
    }

    /**
     * The numbers 6 and 32 passed as format arguments must stay in step with the bounds in
     * checkPasswordText, or the message will state a different limit than the one enforced.
     */
    private static String passwordError(Context context, String password, String emptyPasswordError) {
        return checkPasswordText(password, emptyPasswordError,
                context.getString(BusinessResources.StringRes.tutor_tip_password_too_short, 6),
                context.getString(BusinessResources.StringRes.tutor_tip_password_too_long, 32));
    }

    private static String checkPasswordText(String password,
            String emptyPasswordError,
            String tooShortError,
            String tooLongError) {
        if (TextUtils.isEmpty(password)) {
            return emptyPasswordError;
        }
        return checkLengthRange(password, 6, 32, tooShortError, tooLongError);
    }

    /**
     * Returns the resource message when the length differs from the expected value, and null when
     * it matches.
     */
    private static String checkExactLength(Context context, String password, int length, int errorMessageId) {
        if (password.length() != length) {
            return context.getString(errorMessageId);
        }
        return null;
    }

    /**
     * A negative bound turns off that side of the check. When the minimum is non-negative, null
     * counts as too short. With 6..32, a 5-character input returns tooShortError and a
     * 33-character input returns tooLongError.
     */
    private static String checkLengthRange(String password, int minimumLength, int maximumLength, String tooShortError, String tooLongError) {
        if (minimumLength >= 0 && (password == null || password.length() < minimumLength)) {
            return tooShortError;
        }
        if (maximumLength >= 0 && password != null && password.length() > maximumLength) {
            return tooLongError;
        }
        return null;
    }
}
