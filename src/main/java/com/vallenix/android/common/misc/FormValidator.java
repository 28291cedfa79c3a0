/*
 * Validates nickname, verification code, mobile number, email, account and password input. Each
 * get…Tip method returns a message string when the input fails a check, or null when it passes.
 * Each check… method shows that message as a toast and returns false, or returns true when there
 * is no message. Length checks go through the getCheckLenTip overloads, which turn resource ids
 * into formatted strings; format checks go through RegUtils.
 */
package com.vallenix.android.common.misc;

import android.content.Context;
import android.text.TextUtils;

import com.vallenix.android.common.R;
import com.vallenix.android.common.util.RegUtils;
import com.vallenix.android.common.util.RegUtils.AccountType;
import com.vallenix.android.common.util.UIUtils;

public class FormValidator {
    /**
     * Default password length bounds, 6 to 32 characters inclusive, used wherever no limits are
     * passed in.
     */
    private static final int PASSWORD_MIN_LEN_DEFAULT = 6;
    private static final int PASSWORD_MAX_LEN_DEFAULT = 32;
    
    public static final int NICK_MIN_LEN = 2;
	public static final int NICK_MAX_LEN = 12;
	public static final int VERIFICATION_CODE_LEN = 6;
	public static final int PHONE_NUMBER_LEN = 11;
	
	/**
	 * Empty input gives the empty-nickname message, so a null nick never reaches the length or
	 * format checks.
	 */
	public static boolean checkNick(Context context, String nick) {
	    String tip = getCheckNickTip(context, nick);
	    if (!TextUtils.isEmpty(tip)) {
	        UIUtils.toast(tip, false);
        } else {
            return true;
        }
        return false;
	}

	public static String getCheckNickTip(Context context, String nick) {
	    if (TextUtils.isEmpty(nick)) {
            return context.getString(R.string.tip_nick_empty);
        }
        // Nicknames must be 2 to 12 characters; one resource serves as both the too-short and the
        // too-long message.
        String tip = getCheckLenTip(context, nick, NICK_MIN_LEN, NICK_MAX_LEN,
                R.string.tip_nick_length_invalid);
        if (!TextUtils.isEmpty(tip)) {
            return tip;
        } else if (!RegUtils.isNickValid(nick)) {
            return context.getString(R.string.tip_nick_format_invalid);
        } else {
            return null;
        }
	}

	public static boolean checkVerificationCode(Context context, String verificationCode) {
	    String tip = getCheckVerificationCodeTip(context, verificationCode);
        if (!TextUtils.isEmpty(tip)) {
            UIUtils.toast(tip, false);
        } else {
            return true;
        }
        return false;
	}
	
	public static String getCheckVerificationCodeTip(Context context, String verificationCode) {
	    if (TextUtils.isEmpty(verificationCode)) {
            return context.getString(R.string.tip_veri_code_empty);
        }
        // The code must be exactly 6 characters; its content is not checked here.
        String tip = getCheckLenTip(context, verificationCode, VERIFICATION_CODE_LEN,
                R.string.tip_veri_code_error);
        return TextUtils.isEmpty(tip) ? null : tip;
	}

	public static boolean checkMobile(Context context, String mobile) {
	    String tip = getCheckMobileTip(context, mobile);
        if (!TextUtils.isEmpty(tip)) {
            UIUtils.toast(tip, false);
        } else {
            return true;
        }
        return false;
	}
	
	public static String getCheckMobileTip(Context context, String mobile) {
	    if (TextUtils.isEmpty(mobile)) {
	        return context.getString(R.string.tip_mobile_empty);
	    }
        // Length is checked before format, and both failures give the same invalid-mobile message:
        // a 10-digit string fails here without reaching RegUtils.
        String tip = getCheckLenTip(context, mobile, PHONE_NUMBER_LEN, R.string.tip_mobile_invalid);
        if (!TextUtils.isEmpty(tip)) {
            return tip;
        } else if (!RegUtils.isPhoneNumberValid(mobile)) {
            return context.getString(R.string.tip_mobile_invalid);
        } else {
            return null;
        }
	}

	public static boolean checkEmail(Context context, String email) {
        String tip = getCheckEmailTip(context, email);
        if (!TextUtils.isEmpty(tip)) {
            UIUtils.toast(tip, false);
        } else {
            return true;
        }
        return false;
    }

    /**
     * Only a non-empty address that RegUtils rejects gets the invalid-email message.
     */
    public static String getCheckEmailTip(Context context, String email) {
        if (TextUtils.isEmpty(email)) {
            return context.getString(R.string.tip_email_empty);
        }
        return !RegUtils.isEmailValid(email) ? context.getString(R.string.tip_email_invalid) : null;
    }
	
	public static boolean checkAccount(Context context, AccountType accountType, String account) {
	    String tip = getCheckAccountTip(context, accountType, account);
	    if (!TextUtils.isEmpty(tip)) {
            UIUtils.toast(tip, false);
        } else {
            return true;
        }
        return false;
	}

    public static String getCheckAccountTip(Context context, AccountType accountType, String account) {
        String tip = getCheckAccountTip(context, accountType, account,
                context.getString(R.string.tip_account_empty),
                context.getString(R.string.tip_account_invalid));
        return tip;
    }
	
    /**
     * Email and mobile accounts use their own messages instead of invalidTip, and any other
     * account type gets invalidTip even when the account is non-empty.
     */
    public static String getCheckAccountTip(Context context, AccountType accountType, String account,
            String emptyTip, String invalidTip) {
        String tip;
        if (TextUtils.isEmpty(account)) {
            tip = emptyTip;
        } else if (accountType == AccountType.EMAIL) {
            tip = getCheckEmailTip(context, account);
        } else if (accountType == AccountType.MOBILE) {
            tip = getCheckMobileTip(context, account);
        } else {
            tip = invalidTip;
        }
        return tip;
    }
	
    /**
     * Shows a toast for the first failing rule of the password and its confirmation, using the 6
     * to 32 defaults.
     */
    public static boolean checkPassword(Context context, String password, String passwordConfirm) {
        return checkPassword(context, password, passwordConfirm, 
                PASSWORD_MIN_LEN_DEFAULT, PASSWORD_MAX_LEN_DEFAULT);
    }
    
    private static boolean checkPassword(Context context, String password, String passwordConfirm,
            int minPasswordLen, int maxPasswordLen) {
        String tip = getCheckPasswordTip(context, password, passwordConfirm, minPasswordLen,
                maxPasswordLen);
        if (!TextUtils.isEmpty(tip)) {
            UIUtils.toast(tip, false);
        } else {
            return true;
        }
        return false;
    }
    
    /**
     * Uses the caller's empty, missing-confirmation and mismatch messages, but the default limits
     * and length messages.
     */
    public static String getCheckPasswordTip(Context context, String password, 
            String passwordConfirm, String emptyTip, String emptyConfirmTip, String diffTip) {
        return getCheckPasswordTip(password, passwordConfirm, PASSWORD_MIN_LEN_DEFAULT,
                PASSWORD_MAX_LEN_DEFAULT, emptyTip,
                context.getString(R.string.tip_password_too_short, PASSWORD_MIN_LEN_DEFAULT),
                context.getString(R.string.tip_password_too_long, PASSWORD_MAX_LEN_DEFAULT),
                emptyConfirmTip, diffTip);
    }

    private static String getCheckPasswordTip(Context context, String password,
            String passwordConfirm, int minPasswordLen, int maxPasswordLen) {
        return getCheckPasswordTip(password, passwordConfirm, minPasswordLen, maxPasswordLen,
                context.getString(R.string.tip_psssword_not_set),
                context.getString(R.string.tip_password_too_short, minPasswordLen),
                context.getString(R.string.tip_password_too_long, maxPasswordLen),
                context.getString(R.string.tip_password_confirm_empty),
                context.getString(R.string.tip_password_different));
    }
    
    private static String getCheckPasswordTip(String password,
            String passwordConfirm, int minPasswordLen, int maxPasswordLen, String emptyTip,
            String tooShortTip, String tooLongTip, String emptyConfirmTip, String diffTip) {
        String tip;
        // Rules are tried in order: empty, then length (the assignment inside the condition keeps
        // the length message), then missing confirmation, then mismatch, so only the first failure
        // is reported.
        if (TextUtils.isEmpty(password)) {
            tip = emptyTip;
        } else if (!TextUtils.isEmpty(tip = getCheckLenTip(
                password, minPasswordLen, maxPasswordLen, tooShortTip, tooLongTip))) {
        } else if (TextUtils.isEmpty(passwordConfirm)) {
            tip = emptyConfirmTip;
        } else if (!password.equals(passwordConfirm)) {
            tip = diffTip;
        } else {
            return null;
        }
        return tip;
    }

    /**
     * Checks a single password without confirmation, using the default limits.
     */
    public static String getCheckPasswordTip(Context context, String password) {
        return getCheckPasswordTip(context, password, context.getString(R.string.tip_password_empty));
    }
    
    private static String getCheckPasswordTip(Context context, String password, String emptyTip) {
        return getCheckPasswordTip(password, emptyTip, context.getString(R.string.tip_password_too_short, PASSWORD_MIN_LEN_DEFAULT), context.getString(R.string.tip_password_too_long, PASSWORD_MAX_LEN_DEFAULT));
    }
	
    /**
     * lenTip is reported for both a too-short and a too-long password.
     */
    public static String getCheckPasswordTip(String password, String emptyTip, String lenTip) {
        return getCheckPasswordTip(password, emptyTip, lenTip, lenTip);
    }
	/**
	 * Always uses the default 6 to 32 bounds, whatever messages are passed in.
	 */
	private static String getCheckPasswordTip(String password, String emptyTip, String tooShortTip, String tooLongTip) {
		String tip;
		if (TextUtils.isEmpty(password)) {
		    tip = emptyTip;
		} else {
		    tip = getCheckLenTip(password, PASSWORD_MIN_LEN_DEFAULT, PASSWORD_MAX_LEN_DEFAULT, tooShortTip, tooLongTip);
		}
		return tip;
	}
	
	/**
	 * Exact-length check: the message appears whenever the length differs from len.
	 */
	private static String getCheckLenTip(Context context, String src, int len, int lenTipRes) {
        return src.length() != len ? context.getString(lenTipRes) : null;
    }

    private static String getCheckLenTip(Context context, String src, int min, int max,
            int lenTipRes) {
        return getCheckLenTip(context, src, min, max, lenTipRes, lenTipRes);
    }
    
    /**
     * Passes min and max as format arguments to the two string resources.
     */
    private static String getCheckLenTip(Context context, String src, int min, int max,
                int minTipRes, int maxTipRes) {
        return getCheckLenTip(src, min, max,
                context.getString(minTipRes, min),
                context.getString(maxTipRes, max));
    }
	
    /**
     * A negative min or max turns that bound off. A null src fails whenever min is at least 0, and
     * passes otherwise. With min 2 and max 12, "a" gives minTip, a 13-character string gives
     * maxTip, and "abc" gives null.
     */
    private static String getCheckLenTip(String src, int min, int max,
            String minTip, String maxTip) {
        String tip;
        if (min < 0 || (src != null && src.length() >= min)) {
            if (max < 0 || (src == null || src.length() <= max)) {
                tip = null;
            } else {
                tip = maxTip;
            }
        } else {
            tip = minTip;
        }
        return tip;
    }
}
