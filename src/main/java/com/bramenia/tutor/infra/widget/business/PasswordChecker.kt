/*
 * Checks the fields of a password form in two stages. isValidFormFields checks only that the
 * fields are present and long enough. validatePasswordInput runs ordered checks and returns the
 * first localized error message, or null when the input passes.
 */
package com.bramenia.tutor.infra.widget.business

import com.bramenia.android.common.util.ResourceUtils

object PasswordChecker {

    /**
     * The lookaheads reject passwords made only of digits, only lowercase letters, only uppercase
     * letters or only symbols, so at least two character classes are needed within 8 to 20
     * characters; "abcdefgh" fails and "abcdefg1" passes.
     */
    private val PASSWORD_PATTERN = Regex("^(?![0-9]+\$)(?![a-z]+\$)(?![A-Z]+\$)(?![^0-9a-zA-Z]+\$).{8,20}$")

    @JvmStatic
    fun isValidFormFields(code: CharSequence?, newPwd: CharSequence?, confirmPwd: CharSequence?): Boolean {
        // The code must be exactly 6 characters and both passwords at least 8; no upper length
        // bound is checked here.
        return !code.isNullOrEmpty() &&
                !newPwd.isNullOrEmpty() &&
                !confirmPwd.isNullOrEmpty() &&
                code.length == 6 &&
                newPwd.length >= 8 &&
                confirmPwd.length >= 8
    }

    @JvmStatic
    fun validatePasswordInput(password: String, confirmPassword: String, verifyCodeInvalid: Boolean): String? {
        var message: String? = null
        // When the verification code is flagged invalid, no password check runs and null is
        // returned.
        if (!verifyCodeInvalid) {
            // The checks run in order and only the first failure's message is kept, so a length
            // error hides a mismatch.
            if (!isLengthValid(password)) {
                message = ResourceUtils.getString(BusinessResources.StringRes.tutor_tip_password_len_invalid)
            } else if (!isLengthValid(confirmPassword)) {
                message = ResourceUtils.getString(BusinessResources.StringRes.tutor_tip_password_len_invalid)
            } else if (password != confirmPassword) {
                message = ResourceUtils.getString(BusinessResources.StringRes.tutor_tip_password_different)
            } else if (password.contains(" ")) {
                // Without this check a space would satisfy the regex as a non-alphanumeric
                // character; for example, "abcdefg " matches the pattern.
                message = ResourceUtils.getString(BusinessResources.StringRes.tutor_tip_password_has_space)
            } else if (!matchesPasswordPattern(password)) {
                message = ResourceUtils.getString(BusinessResources.StringRes.tutor_tip_password_at_least_two_types)
            }
        }
        return message
    }

    private fun isLengthValid(s: String): Boolean {
        return s.length in 8..20
    }

    private fun matchesPasswordPattern(s: String): Boolean {
        return s.matches(PASSWORD_PATTERN)
    }
}
