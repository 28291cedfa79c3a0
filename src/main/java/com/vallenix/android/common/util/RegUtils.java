/*
 * Null-safe regex checks that each return false for null; getAccountType combines the email and
 * phone checks to classify one login string.
 */
package com.vallenix.android.common.util;

import java.util.regex.Pattern;

/**
 * Format checks for the fields of the sign-up and profile forms.
 */
public class RegUtils {

    public enum AccountType {
        EMAIL, MOBILE, INVALID
    }

    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$");
    /** Mainland mobile numbers: 11 digits starting with 1. */
    private static final Pattern PHONE = Pattern.compile("^1\\d{10}$");
    /** Chinese characters, letters, digits, "_" and "-". */
    private static final Pattern NICK = Pattern.compile("^[\\u4e00-\\u9fa5A-Za-z0-9_-]+$");

    public static boolean isEmailValid(String email) {
        return email != null && EMAIL.matcher(email).matches();
    }

    public static boolean isPhoneNumberValid(String phone) {
        return phone != null && PHONE.matcher(phone).matches();
    }

    public static boolean isNickValid(String nick) {
        return nick != null && NICK.matcher(nick).matches();
    }

    public static AccountType getAccountType(String account) {
        // A phone string has no "@", so no input matches both patterns, and the check order does
        // not change the result.
        if (isEmailValid(account)) {
            return AccountType.EMAIL;
        }
        if (isPhoneNumberValid(account)) {
            return AccountType.MOBILE;
        }
        return AccountType.INVALID;
    }
}
