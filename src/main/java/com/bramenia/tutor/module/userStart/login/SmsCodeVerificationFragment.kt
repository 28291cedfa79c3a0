/*
 * A screen where the user types the SMS code sent to a phone number taken from its arguments. A
 * completed code goes to AccountApi.loginByVerificationCode. On success, UserLoginHelper finishes
 * the login and a loginComplete event is reported; a 201 response also reports signupComplete,
 * earlier, during parsing. A 60-second resend countdown starts when the view is created and
 * restarts after each successful resend, driven by a runnable that reposts itself on the resend
 * button. The arguments are read under the keys that createArguments writes.
 */
package com.bramenia.tutor.module.userStart.login

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import com.bramenia.android.common.util.ArgumentHelper
import com.bramenia.android.common.util.ResourceUtils
import com.bramenia.android.common.util.TimeUtils
import com.bramenia.android.common.widget.pressable.PressableTextView
import com.bramenia.tutor.api.AccountApi
import com.bramenia.tutor.helper.sharedlogin.UserLoginHelper
import com.bramenia.tutor.infra.api.base.ApiResponse
import com.bramenia.tutor.infra.api.base.NetApiException
import com.bramenia.tutor.infra.api.callback.BooleanResultCallback
import com.bramenia.tutor.infra.api.callback.DataHandler.DataParser
import com.bramenia.tutor.infra.api.callback.ResultCallback
import com.bramenia.tutor.infra.api.helper.JsonHelper
import com.bramenia.tutor.infra.fragment.BaseFragment
import com.bramenia.tutor.infra.frog.RouteBuilder
import com.bramenia.tutor.infra.api.callback.ValueCallback2
import com.bramenia.tutor.infra.model.user.User
import com.bramenia.tutor.module.userStart.login.helper.LoginErrorHints
import com.bramenia.tutor.module.userStart.login.helper.LoginInputValidator
import com.bramenia.tutor.module.userStart.login.ui.VerificationInput
import com.zensazo.tutor.R

class SmsCodeVerificationFragment : BaseFragment() {
    /**
     * Assigned in onViewCreated, empty when the argument is missing; reading it before then
     * throws.
     */
    private lateinit var phoneNumber: String

    private val loginHelper by lazy { UserLoginHelper(this) }

    /**
     * Absolute deadline in wall-clock millis; the countdown compares against the current time on
     * each tick rather than counting ticks, so late ticks cause no drift.
     */
    private var cooldownEndTime: Long = 0L
    private var keyFrom: String = ""

    override val layoutId: Int get() {
        return R.layout.fragment_code_verification
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps the keyboard shown and stops the window from resizing or panning for it.
        activity?.window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING or
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
        )

        keyFrom = ArgumentHelper.getString(arguments, "keyfrom", "")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        //phone
        phoneNumber = arguments?.get(keyPhoneNumber) as? String ?: ""

        requireView().findViewById<TextView>(R.id.desc)!!.text =
            ResourceUtils.getFormattedString(R.string.sms_code_has_sent_to, phoneNumber)

        requireView().findViewById<VerificationInput>(R.id.verificationInput)!!.apply {
            // Every completed code triggers a new submission, so a retyped code after an error is
            // sent again.
            verificationCallback = { value ->
                submitLogin(value)
            }
        }

        //re-fetch sms code
        startResendCountdown()
    }

    private fun submitLogin(verificationCode: String) {
        // A null context means the fragment is detached, and requireView or requireContext below
        // would throw.
        context ?: return

        val errorHint = requireView().findViewById<TextView>(R.id.errorHint)
        if (!LoginInputValidator.checkNetwork(requireContext(), errorHint)) {
            return
        }
        // The dialog stays up until either the login callback or the error handler dismisses it.
        showStatusDialog(R.string.tutor_progress_login)

        val accountApi = AccountApi(this)
        accountApi.loginByVerificationCode(
            phoneNumber,
            verificationCode,
            object : ResultCallback<User>() {
                override fun getParser(): DataParser<User> {
                    return object : DataParser<User> {
                        override fun parse(response: ApiResponse): User {
                            // This runs while the response is parsed, so signupComplete is
                            // reported before loginComplete, which comes only after
                            // loginThenFinish calls back.
                            if (response.statusCode == 201) {
                                reportSignupComplete()
                            }
                            return JsonHelper.parseObject(response, User::class.java)
                        }
                    }
                }

                override fun onResult(userInfo: User) {
                    super.onResult(userInfo)

                    loginHelper.loginThenFinish(
                        userInfo, true,
                        object : ValueCallback2<User> {
                            override fun accept(userInfo: User) {
                                dismissStatusDialog()
                                RouteBuilder.create()
                                    .put("method", "1")
                                    .put("keyfrom", keyFrom)
                                    .openUrl("/event/loginComplete")
                            }
                        })
                }

                // The dialog is dismissed before the isAdded check, so it is closed on every error
                // path; returning false when detached leaves the error to the base callback.
                override fun shouldIgnoreError(e: NetApiException): Boolean {
                    dismissStatusDialog()
                    if (!isAdded) {
                        return false
                    }

                    // Clears the rejected code so the next entry triggers a fresh submission.
                    requireView().findViewById<VerificationInput>(R.id.verificationInput)!!.clearInput()
                    val errorHint = requireView().findViewById<TextView>(R.id.errorHint)
                    context?.let { LoginErrorHints.showVerifyCodeError(it, errorHint, e) }
                    return true
                }
            })
    }

    private fun reportSignupComplete() {
        // No signupComplete event is sent when arguments are null; a missing user_from is sent as
        // an empty string.
        val userFrom = this.arguments?.getString("user_from", "") ?: return
        RouteBuilder.create()
            .put("userfrom", userFrom)
            .put("method", "1")
            .put("keyfrom", keyFrom)
            .openUrl("/event/signupComplete")
    }

    private fun startResendCountdown() {
        //(re)-trigger sms code cool down timer
        val coolDownTime = 60000
        // For example, if the clock reads 1,000,000 ms, the button unlocks once it passes
        // 1,060,000 ms.
        cooldownEndTime = TimeUtils.currentTimeMillis() + coolDownTime
        val refetchCodeBtn = requireView().findViewById<PressableTextView>(R.id.reFetchCode)!!
        refetchCodeBtn.isEnabled = false
        // The first tick runs on a later pass of the UI loop, so the button shows the disabled
        // state until then.
        refetchCodeBtn.post(object : Runnable {
            override fun run() {
                // The runnable reposts itself, so it must stop once the fragment is detached or
                // its view is destroyed, or requireView would throw.
                if (!isAdded || view == null) {
                    return
                }

                if (cooldownEndTime > TimeUtils.currentTimeMillis()) {
                    // Integer division truncates: 59,950 ms left shows 59, and the final
                    // sub-second shows 0 before the button re-enables.
                    val text = ResourceUtils.getFormattedString(
                        R.string.tutor_retry_obtain_sms_code_cool_down,
                        ((cooldownEndTime - TimeUtils.currentTimeMillis()) / 1000)
                    )
                    requireView().findViewById<PressableTextView>(R.id.reFetchCode)!!.text = text
                    requireView().findViewById<PressableTextView>(R.id.reFetchCode)!!.isEnabled = false

                    // Ticks every 200 ms so the displayed second updates within a fifth of a
                    // second.
                    requireView().findViewById<PressableTextView>(R.id.reFetchCode)!!.postDelayed(this, 200)
                } else {
                    requireView().findViewById<PressableTextView>(R.id.reFetchCode)!!.text =
                        ResourceUtils.getString(R.string.tutor_retry_obtain_sms_code)
                    requireView().findViewById<PressableTextView>(R.id.reFetchCode)!!.isEnabled = true
                }
            }
        })

        // Each countdown replaces the previous listener, so one click sends one request; the
        // button is disabled until the countdown ends.
        requireView().findViewById<PressableTextView>(R.id.reFetchCode)!!.setOnClickListener {
            requireView().findViewById<TextView>(R.id.errorHint)!!.visibility = View.INVISIBLE
            sendSmsCode()
        }
    }

    private fun sendSmsCode() {
        context ?: return

        val errorHint = requireView().findViewById<TextView>(R.id.errorHint)
        if (!LoginInputValidator.checkNetwork(requireContext(), errorHint)) {
            return
        }
        showStatusDialog(R.string.tutor_sending_sms_code)

        val accountApi = AccountApi(this)
        accountApi.sendSmsCode(
            phoneNumber,
            object : BooleanResultCallback() {
                override fun onResult(result: Boolean) {
                    super.onResult(result)
                    dismissStatusDialog()

                    // A destroyed view would make requireView in startResendCountdown throw.
                    view ?: return

                    startResendCountdown()
                }

                override fun shouldIgnoreError(e: NetApiException): Boolean {
                    dismissStatusDialog()

                    // Reports the error as handled even when the view is gone, so nothing else
                    // tries to show it.
                    view ?: return true

                    val errorHint = requireView().findViewById<TextView>(R.id.errorHint)
                    LoginErrorHints.showSendSmsError(errorHint, e)
                    return true
                }
            })
    }

    companion object Factory {
        private val TAG = SmsCodeVerificationFragment::class.java.simpleName
        /**
         * For example, "SmsCodeVerificationFragment.KEY_PHONE_NUMBER", built from the class's
         * simple name.
         */
        private val keyPhoneNumber = TAG + ".KEY_PHONE_NUMBER"

        /**
         * Builds the arguments this fragment reads; keyFrom defaults to empty, the same fallback
         * onCreate uses.
         */
        fun createArguments(phoneNumber: String, userFrom: String, keyFrom: String = ""): Bundle {
            return Bundle().apply {
                putString(keyPhoneNumber, phoneNumber)
                putString("user_from", userFrom)
                putString("keyfrom", keyFrom)
            }
        }
    }

}
