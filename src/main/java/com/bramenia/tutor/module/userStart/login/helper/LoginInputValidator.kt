package com.bramenia.tutor.module.userStart.login.helper

import android.content.Context
import android.widget.TextView
import com.bramenia.android.common.helper.NetworkHelper2
import com.bramenia.tutor.infra.widget.business.AccountValidator
import com.bramenia.tutor.infra.widget.business.PasswordChecker
import com.zensazo.tutor.R

/**
 * Validates user inputs (account, password, network) before sending requests.
 *
 * Uses [ErrorHintUtil] to display validation error hints on the UI.
 */
object LoginInputValidator {

    /**
     * Checks network availability. Shows error hint and returns false if no network.
     */
    fun checkNetwork(context: Context, errorHintView: TextView): Boolean {
        if (!NetworkHelper2.isNetworkAvailable(context)) {
            ErrorHintUtil.showHintResource(errorHintView, R.string.tutor_api_net_error)
            return false
        }
        return true
    }

    /**
     * Validates a password pair (password + confirm). Returns true right away if the check
     * is skipped; otherwise checks format first, then equality. Returns true if valid.
     */
    fun checkPassword(
        context: Context,
        password: String,
        confirmPassword: String,
        skipPasswordCheck: Boolean,
        errorHintView: TextView
    ): Boolean {
        // Skipping returns true before any check, so a mismatched confirmation passes as well.
        if (skipPasswordCheck) {
            return true
        }
        // Format comes first; a bad password shows its format error even when the confirmation
        // differs.
        val error = AccountValidator.checkPassword(context, password)
        // A blank error string counts as valid here, while the pair check below treats only null
        // or empty as valid.
        if (!error.isNullOrBlank()) {
            ErrorHintUtil.showHint(errorHintView, error)
            return false
        }
        if (password != confirmPassword) {
            ErrorHintUtil.showHintResource(errorHintView, R.string.tutor_tip_password_different)
            return false
        }
        return true
    }

    /**
     * Validates a password and its confirmation with [PasswordChecker], showing the
     * returned hint if there is one. Returns true if valid.
     */
    fun validatePasswordPair(
        password: String,
        confirmPassword: String,
        skipValidation: Boolean,
        errorHintView: TextView
    ): Boolean {
        val result = PasswordChecker
            .validatePasswordInput(password, confirmPassword, skipValidation)
        // Any non-empty result is the hint text itself, so a whitespace-only result still fails
        // validation.
        if (!result.isNullOrEmpty()) {
            ErrorHintUtil.showHint(errorHintView, result)
            return false
        }
        return true
    }

    /**
     * Validates the account input. Returns true if valid.
     */
    fun checkAccount(context: Context, account: String, errorHintView: TextView): Boolean {
        // The account must be a mobile number; other account forms are rejected with the
        // validator's message.
        val error = AccountValidator.checkMobile(context, account)
        if (!error.isNullOrBlank()) {
            ErrorHintUtil.showHint(errorHintView, error)
            return false
        }
        return true
    }
}
