/*
 * Validates form input (nickname, verification code, mobile number, email, account, password) and
 * builds localized error tips. Each getCheck...Tip method runs its checks in a fixed order and
 * returns the first failing tip, or null when the input passes. Each check... method wraps one of
 * them, shows the tip as a short toast and returns false on failure. Length checks go through one
 * String-based helper, in which a negative bound turns off that side of the check.
 */
package com.vallenix.android.tutorcommon.misc;

import android.content.Context;
import android.text.TextUtils;

import com.vallenix.android.tutorcommon.R;
import com.vallenix.android.tutorcommon.util.RegUtils;
import com.vallenix.android.tutorcommon.util.UIUtils;

public class FormValidator {
	
	/**
	 * The nickname length range is inclusive: 2 to 12 characters pass.
	 */
	public static final int NICK_MAX_LEN = 12;
	public static final int NICK_MIN_LEN = 2;
	/**
	 * Verification codes and phone numbers must match these lengths exactly.
	 */
	public static final int VERIFICATION_CODE_LEN = 6;
	public static final int PHONE_NUMBER_LEN = 11;
	
	private static final int PASSWORD_MIN_LEN_DEFAULT = 6;
	private static final int PASSWORD_MAX_LEN_DEFAULT = 32;
	
	/**
	 * Any non-empty tip counts as a failure and is shown as a toast.
	 */
	public static boolean checkNick(Context activity, String nick) {
		String tip = getCheckNickTip(activity, nick);
		if (!TextUtils.isEmpty(tip)) {
			UIUtils.toast(tip, false);
			return false;
		}
		return true;
	}
	
	public static String getCheckNickTip(Context activity, String nick) {
		// Checks run in the order empty, then length, then format. The length branch assigns tip
		// inside its condition, so its body is empty and the length tip is returned unchanged.
		String tip = null;
		// 判空
		if (TextUtils.isEmpty(nick)) {
            tip = activity.getString(R.string.tutor_tip_nick_empty);
		} else if (!TextUtils.isEmpty(tip = getCheckLenTip(activity, nick, NICK_MIN_LEN, NICK_MAX_LEN, R.string.tutor_tip_nick_length_invalid))) {
			// 判长度
		} else if (!RegUtils.isNickValid(nick)) {
			// 判格式
            tip = activity.getString(R.string.tutor_tip_nick_format_invalid);
		}
		return tip;
	}
	
	public static boolean checkVerificationCode(Context activity, String verifyCode) {
		String tip = getCheckVerificationCodeTip(activity, verifyCode);
		if (!TextUtils.isEmpty(tip)) {
			UIUtils.toast(tip, false);
			return false;
		}
		return true;
	}
	
	public static String getCheckVerificationCodeTip(Context activity, String verifyCode) {
		// 判空
		if (TextUtils.isEmpty(verifyCode)) {
            return activity.getString(R.string.tutor_tip_veri_code_empty);
		}
		// After the emptiness check only the length is tested; for example, "12345" fails because
		// the length must be exactly 6, and the characters themselves are not checked.
		String tip;
		// 判长度
		if (!TextUtils.isEmpty(tip = getCheckLenTip(activity, verifyCode, VERIFICATION_CODE_LEN, R.string.tutor_tip_veri_code_error))) {
			return tip;
		}
		return null;
	}
	
	public static boolean checkMobile(Context context, String phone) {
		String tip = getCheckMobileTip(context, phone);
		if (!TextUtils.isEmpty(tip)) {
			UIUtils.toast(tip, false);
			return false;
		}
		return true;
	}
	
	public static String getCheckMobileTip(Context context, String phone) {
		// Checks run in the order empty, exact 11-character length, then RegUtils format; the
		// length and format failures give the same invalid-mobile tip.
		String tip = null;
		// 判空
		if (TextUtils.isEmpty(phone)) {
            tip = context.getString(R.string.tutor_tip_mobile_empty);
		// 判长度
		} else if (!TextUtils.isEmpty(tip = getCheckLenTip(context, phone, PHONE_NUMBER_LEN, R.string.tutor_tip_mobile_invalid))) {
			// 判格式
		} else if (!RegUtils.isPhoneNumberValid(phone)) {
			tip = context.getString(R.string.tutor_tip_mobile_invalid);
		}
		return tip;
	}
	
	public static boolean checkEmail(Context context, String email) {
		String tip = getCheckEmailTip(context, email);
		if (!TextUtils.isEmpty(tip)) {
			UIUtils.toast(tip, false);
			return false;
		}
		return true;
	}
	
	/**
	 * Email has no length check; only emptiness and the RegUtils format are tested.
	 */
	public static String getCheckEmailTip(Context context, String email) {
		// 判空
		if (TextUtils.isEmpty(email)) {
            return context.getString(R.string.tutor_tip_email_empty);
		// 判格式
		} else if (!RegUtils.isEmailValid(email)) {
			return context.getString(R.string.tutor_tip_email_invalid);
		}
		return null;
	}
	
	public static boolean checkAccount(Context context, RegUtils.AccountType type, String account) {
		String tip = getCheckAccountTip(context, type, account);
		if (!TextUtils.isEmpty(tip)) {
			UIUtils.toast(tip, false);
			return false;
		}
		return true;
	}
	
	public static String getCheckAccountTip(Context context, RegUtils.AccountType type, String account) {
		return getCheckAccountTip(context, type, account, context.getString(R.string.tutor_tip_account_empty), context.getString(R.string.tutor_tip_account_invalid));
	}
	
	/**
	 * An empty account gives emptyTip for any type. A non-empty account uses the email or mobile
	 * rules, whose own tips replace invalidTip, and any other type gives invalidTip.
	 */
	public static String getCheckAccountTip(Context context, RegUtils.AccountType type, String account, String emptyTip, String invalidTip) {
		String tip = null;
		if (!TextUtils.isEmpty(account)) {
			if (type == RegUtils.AccountType.EMAIL) {
				tip = getCheckEmailTip(context, account);
			} else if (type == RegUtils.AccountType.MOBILE) {
				tip = getCheckMobileTip(context, account);
			} else {
				tip = invalidTip;
			}
		} else {
			tip = emptyTip;
		}
		
		return tip;
	}
	
	/**
	 * Uses the default password bounds of 6 to 32 characters.
	 */
	public static boolean checkPassword(Context context, String password, String confirmPassword) {
		return checkPassword(context, password, confirmPassword, PASSWORD_MIN_LEN_DEFAULT, PASSWORD_MAX_LEN_DEFAULT);
	}
	
	private static boolean checkPassword(Context context, String password, String confirmPassword, int minLen, int maxLen) {
		String tip = getCheckPasswordTip(context, password, confirmPassword, minLen, maxLen);
		if (!TextUtils.isEmpty(tip)) {
			UIUtils.toast(tip, false);
			return false;
		}
		return true;
	}
	
	/**
	 * The caller supplies the not-set, confirm-empty and mismatch tips; the length tips still come
	 * from resources, formatted with 6 and 32.
	 */
	public static String getCheckPasswordTip(Context context, String password, String confirmPassword, String notSetTip, String confirmEmptyTip, String differentTip) {
		return getCheckPasswordTip(password, confirmPassword, PASSWORD_MIN_LEN_DEFAULT, PASSWORD_MAX_LEN_DEFAULT, notSetTip, context.getString(R.string.tutor_tip_password_too_short, PASSWORD_MIN_LEN_DEFAULT), context.getString(R.string.tutor_tip_password_too_long, PASSWORD_MAX_LEN_DEFAULT), confirmEmptyTip, differentTip);
	}
	
	private static String getCheckPasswordTip(Context context, String password, String confirmPassword, int minLen, int maxLen) {
		return getCheckPasswordTip(password, confirmPassword, minLen, maxLen, context.getString(R.string.tutor_tip_psssword_not_set), context.getString(R.string.tutor_tip_password_too_short, minLen), context.getString(R.string.tutor_tip_password_too_long, maxLen), context.getString(R.string.tutor_tip_password_confirm_empty), context.getString(R.string.tutor_tip_password_different));
	}
	
	/**
	 * Checks run in the order password empty, length, confirmation empty, mismatch, and the first
	 * failure is returned. For example, "abc" with confirmation "abc" fails on length (3 < 6)
	 * before the two are compared.
	 */
	private static String getCheckPasswordTip(String password, String confirmPassword, int minLen, int maxLen, String notSetTip, String tooShortTip, String tooLongTip, String confirmEmptyTip, String differentTip) {
		String tip = null;
		if (TextUtils.isEmpty(password)) {
			tip = notSetTip;
		} else if (!TextUtils.isEmpty(tip = getCheckLenTip(password, minLen, maxLen, tooShortTip, tooLongTip))) {
		} else if (TextUtils.isEmpty(confirmPassword)) {
			tip = confirmEmptyTip;
		} else if (!password.equals(confirmPassword)) {
			tip = differentTip;
		}
		return tip;
	}
	
	public static String getCheckPasswordTip(Context context, String password) {
		return getCheckPasswordTip(context, password, context.getString(R.string.tutor_tip_password_empty));
	}
	
	private static String getCheckPasswordTip(Context context, String password, String emptyTip) {
		return getCheckPasswordTip(password, emptyTip, context.getString(R.string.tutor_tip_password_too_short, PASSWORD_MIN_LEN_DEFAULT), context.getString(R.string.tutor_tip_password_too_long, PASSWORD_MAX_LEN_DEFAULT));
	}
	
	/**
	 * One length tip is used for both the too-short and the too-long case.
	 */
	public static String getCheckPasswordTip(String password, String emptyTip, String lengthTip) {
		return getCheckPasswordTip(password, emptyTip, lengthTip, lengthTip);
	}
	
	/**
	 * Always uses the default bounds of 6 to 32 and never checks a confirmation.
	 */
	private static String getCheckPasswordTip(String password, String emptyTip, String tooShortTip, String tooLongTip) {
		String tip = null;
		if (TextUtils.isEmpty(password)) {
			tip = emptyTip;
		} else {
			tip = getCheckLenTip(password, PASSWORD_MIN_LEN_DEFAULT, PASSWORD_MAX_LEN_DEFAULT, tooShortTip, tooLongTip);
		}
		return tip;
	}
	
	/**
	 * Exact-length check; it dereferences text, so callers test for emptiness first.
	 */
	private static String getCheckLenTip(Context context, String text, int length, int tip) {
		if (text.length() != length) {
			return context.getString(tip);
		} else {
			return null;
		}
	}
	
	private static String getCheckLenTip(Context context, String text, int minLen, int maxLen, int tip) {
		return getCheckLenTip(context, text, minLen, maxLen, tip, tip);
	}
	
	/**
	 * Each tip resource is formatted with its bound: the too-short tip with minLen and the
	 * too-long tip with maxLen.
	 */
	private static String getCheckLenTip(Context context, String text, int minLen, int maxLen, int tooShortTip, int tooLongTip) {
		return getCheckLenTip(text, minLen, maxLen, context.getString(tooShortTip, minLen), context.getString(tooLongTip, maxLen));
	}
	
	private static String getCheckLenTip(String text, int minLen, int maxLen, String tooShortTip, String tooLongTip) {
		String tip = null;
		// A negative bound turns that side off. Null text counts as too short when minLen >= 0 and
		// is never too long. For example, with bounds 2 and 12, a 13-character text gives
		// tooLongTip.
		if (minLen >= 0 && (text == null || text.length() < minLen)) {
			tip = tooShortTip;
		} else if (maxLen >= 0 && text != null && text.length() > maxLen) {
			tip = tooLongTip;
		}
		return tip;
	}
	
}
