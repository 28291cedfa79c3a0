/*
 * Each method switches on the NetApiException code and writes one hint into the given TextView
 * through ErrorHintUtil, falling back to HttpStatusUtils checks when no specific code matches. The
 * methods share no state and can be called in any order. Only showVerifyCodeError sends unmatched
 * codes elsewhere, leaving the hint view untouched.
 */
package com.bramenia.tutor.module.userStart.login.helper

import android.content.Context
import android.widget.TextView
import com.bramenia.tutor.infra.api.base.NetApiException
import com.bramenia.tutor.infra.api.helper.ApiErrorHelper2
import com.bramenia.tutor.infra.network.HttpStatusUtils
import com.zensazo.tutor.R
import java.net.HttpURLConnection

/**
 * Maps API error codes to user-facing hint text for each login flow step.
 */
object LoginErrorHints {

    /**
     * Shows an appropriate error hint when login with phone/password fails.
     */
    fun showLoginError(errorHintView: TextView, error: NetApiException) {
        // 412 and 401 both show the wrong-account-or-password hint; for example, code 401 shows
        // tutor_tip_account_password_wrong and no range check runs.
        when (error.code) {
            HttpURLConnection.HTTP_PRECON_FAILED,
            HttpURLConnection.HTTP_UNAUTHORIZED -> {
                ErrorHintUtil.showHintResource(errorHintView, R.string.tutor_tip_account_password_wrong)
            }
            HttpURLConnection.HTTP_FORBIDDEN -> {
                ErrorHintUtil.showHintResource(errorHintView, R.string.tutor_request_too_frequent_try_later)
            }
            else -> {
                // The isNot9xx check runs first, so a code it rejects shows the network-error hint
                // without consulting isServerError. Codes that pass it and are not server errors
                // get the generic login-failed hint.
                if (!HttpStatusUtils.isNot9xx(error.code)) {
                    ErrorHintUtil.showHintResource(errorHintView, R.string.tutor_api_net_error)
                } else if (HttpStatusUtils.isServerError(error.code)) {
                    ErrorHintUtil.showHintResource(errorHintView, R.string.tutor_api_server_error)
                } else {
                    ErrorHintUtil.showHintResource(errorHintView, R.string.tutor_login_failed)
                }
            }
        }
    }

    /**
     * Shows an appropriate error hint when sending SMS fails.
     */
    fun showSendSmsError(errorHintView: TextView, error: NetApiException) {
        when (error.code) {
            HttpURLConnection.HTTP_BAD_REQUEST -> {
                ErrorHintUtil.showHintResource(errorHintView, R.string.tutor_phone_number_invalid)
            }
            HttpURLConnection.HTTP_FORBIDDEN -> {
                ErrorHintUtil.showHintResource(errorHintView, R.string.tutor_request_too_frequent_try_later)
            }
            // 503 is matched explicitly, so it shows the SMS-service hint and never reaches the
            // isNot9xx fallback below.
            HttpURLConnection.HTTP_UNAVAILABLE -> {
                ErrorHintUtil.showHintResource(errorHintView, R.string.tutor_sms_service_error)
            }
            else -> {
                if (!HttpStatusUtils.isNot9xx(error.code)) {
                    ErrorHintUtil.showHintResource(errorHintView, R.string.tutor_api_net_error)
                } else {
                    ErrorHintUtil.showHintResource(errorHintView, R.string.tutor_obtain_sms_code_other_error_try_later)
                }
            }
        }
    }

    /**
     * Shows an appropriate error hint when verifying SMS code fails.
     */
    fun showVerifyCodeError(context: Context, errorHintView: TextView, error: NetApiException) {
        when (error.code) {
            HttpURLConnection.HTTP_BAD_REQUEST -> {
                ErrorHintUtil.showHintResource(errorHintView, R.string.tutor_phone_number_invalid)
            }
            HttpURLConnection.HTTP_UNAUTHORIZED -> {
                ErrorHintUtil.showHintResource(errorHintView, R.string.tutor_sms_code_error)
            }
            HttpURLConnection.HTTP_FORBIDDEN -> {
                ErrorHintUtil.showHintResource(errorHintView, R.string.tutor_request_too_frequent_try_later)
            }
            // 408 shows the code-expired hint here and in showResetPasswordError.
            HttpURLConnection.HTTP_CLIENT_TIMEOUT -> {
                ErrorHintUtil.showHintResource(errorHintView, R.string.tutor_sms_code_expired_hint)
            }
            else -> {
                // Unmatched codes leave errorHintView unchanged and are passed to ApiErrorHelper2,
                // which is the only use of context in this object.
                ApiErrorHelper2.showApiError(context, error)
            }
        }
    }

    /**
     * Shows an appropriate error hint when resetting password fails.
     */
    fun showResetPasswordError(errorHintView: TextView, error: NetApiException) {
        when (error.code) {
            HttpURLConnection.HTTP_CLIENT_TIMEOUT -> {
                ErrorHintUtil.showHintResource(errorHintView, R.string.tutor_sms_code_expired_hint)
            }
            // Unlike the other methods, 403 here shows the SMS-code-error hint rather than the
            // too-frequent hint.
            HttpURLConnection.HTTP_FORBIDDEN -> {
                ErrorHintUtil.showHintResource(errorHintView, R.string.tutor_sms_code_error)
            }
            else -> {
                // Any other code shows a hard-coded literal instead of a string resource, with no
                // network or server-range check.
                ErrorHintUtil.showHint(errorHintView, "修改密码失败")
            }
        }
    }
}
