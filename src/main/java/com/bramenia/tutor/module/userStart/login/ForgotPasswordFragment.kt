/*
 * Runs a password reset screen where the user enters a phone number, requests an SMS code, types
 * the code and a new password twice, then submits. bindListeners keeps the confirm button's
 * enabled state tied to length checks on the four inputs and wires both buttons, and every press
 * first hides the shared smsCodeErrorHint view, where either request writes its errors. A
 * successful sendSmsCode starts a cooldown stored in cooldownDeadline, which a self-reposting
 * runnable polls to relabel the fetch button. submit checks the network, the account and the
 * password pair again, then calls resetPassword and returns the phone number and new password to
 * the calling activity. An optional "phone_number" argument built by newArguments prefills the
 * phone input.
 */
package com.bramenia.tutor.module.userStart.login

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import com.vallenix.tutor.user.api.AccountApi as UserApi
import com.bramenia.android.common.util.ResourceUtils
import com.bramenia.android.common.util.TimeUtils
import com.bramenia.android.common.widget.pressable.PressableTextView
import com.bramenia.tutor.ResourceIds
import com.bramenia.tutor.api.AccountApi
import com.bramenia.tutor.infra.api.base.NetApiException
import com.bramenia.tutor.infra.api.callback.BooleanResultCallback
import com.bramenia.tutor.infra.fragment.BaseFragment
import com.bramenia.tutor.infra.navigation.BackNavigation
import com.bramenia.tutor.infra.widget.business.InputBar
import com.bramenia.tutor.module.userStart.login.helper.AccountHelper
import com.bramenia.tutor.module.userStart.login.helper.LoginErrorHints
import com.bramenia.tutor.module.userStart.login.helper.LoginInputValidator
import com.bramenia.tutor.module.userStart.login.helper.RegisterPromptHelper
import com.bramenia.tutor.module.userStart.login.helper.TextConditionValidator
import com.zensazo.android.common.app.util.KeyboardUtils
import com.zensazo.tutor.R

class ForgotPasswordFragment : BaseFragment() {

    /**
     * Absolute deadline in TimeUtils.now() units, written only by startCountdown and read on every
     * countdown tick; 0 means no cooldown has been started yet.
     */
    private var cooldownDeadline = 0L

    private object PhoneNumberValidator : (CharSequence) -> Boolean {
        override fun invoke(phoneNumberText: CharSequence): Boolean {
            // Only the character count is checked, so any 11 characters, digits or not, count
            // toward enabling the confirm button.
            return phoneNumberText.toString().length == 11
        }
    }

    private object VerificationCodeValidator : (CharSequence) -> Boolean {
        override fun invoke(verificationCodeText: CharSequence): Boolean {
            // Exactly 6 characters; a shorter or longer code keeps this condition false.
            return verificationCodeText.length == 6
        }
    }

    private object PasswordValidator : (CharSequence) -> Boolean {
        override fun invoke(passwordText: CharSequence): Boolean {
            // At least 8 characters with no upper bound at this stage.
            return passwordText.length >= 8
        }
    }

    private object ConfirmPasswordValidator : (CharSequence) -> Boolean {
        override fun invoke(confirmPasswordText: CharSequence): Boolean {
            // Same minimum as the password; whether the two texts match is checked only in
            // validatePasswordPair during submit.
            return confirmPasswordText.length >= 8
        }
    }

    override val layoutId: Int
        get() = R.layout.fragment_forgot_password

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applied to the host activity's window, so the keyboard stays hidden on entry and the
        // layout is not resized or panned when it opens, for everything shown in that activity.
        activity?.window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN or
                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Listeners are bound before the prefill below, so the prefilled text lands on an input
        // that already has its validator attached.
        bindListeners()
        // Reads the same key newArguments writes; a missing or blank value leaves the phone input
        // untouched.
        arguments?.getString("phone_number")?.let {
            if (!it.isNullOrBlank()) {
                requireView().findViewById<InputBar>(ResourceIds.ViewIds.phoneNumberForReceiveCode)!!.text = it
            }
        }
        bindContainerClicks()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun bindListeners() {
        // Starts disabled so the button is off before any condition update arrives from the
        // watchers.
        requireView().findViewById<PressableTextView>(ResourceIds.ViewIds.confirmButton)!!.isEnabled = false

        // Each pair ties one input to one of the length checks above, and the listener copies the
        // single boolean it receives onto the confirm button.
        TextConditionValidator.bindWatchers(
            conditionUpdateListener = { isEnabled ->
                requireView().findViewById<PressableTextView>(ResourceIds.ViewIds.confirmButton)!!.isEnabled = isEnabled
            },
            widgetValidatorPairs = *arrayOf(
                Pair(
                    requireView().findViewById<InputBar>(ResourceIds.ViewIds.phoneNumberForReceiveCode),
                    PhoneNumberValidator
                ),
                Pair(
                    requireView().findViewById<InputBar>(ResourceIds.ViewIds.verificationCode), VerificationCodeValidator
                ),
                Pair(
                    requireView().findViewById<InputBar>(ResourceIds.ViewIds.password), PasswordValidator
                ),
                Pair(
                    requireView().findViewById<InputBar>(ResourceIds.ViewIds.confirmPassword), ConfirmPasswordValidator
                )
            )
        )
        requireView().findViewById<PressableTextView>(ResourceIds.ViewIds.confirmButton)!!.setOnClickListener {
            // Hiding the hint first clears a stale error from an earlier attempt; INVISIBLE keeps
            // its space so the layout does not jump.
            requireView().findViewById<TextView>(ResourceIds.ViewIds.smsCodeErrorHint)!!.visibility = View.INVISIBLE
            submit()
        }
        requireView().findViewById<PressableTextView>(ResourceIds.ViewIds.fetchSmsButton)!!.setOnClickListener {
            requireView().findViewById<TextView>(ResourceIds.ViewIds.smsCodeErrorHint)!!.visibility = View.INVISIBLE
            val phoneNumber = requireView().findViewById<InputBar>(ResourceIds.ViewIds.phoneNumberForReceiveCode)!!.text
            // The account is checked here and again inside sendSmsCode; the hint view is passed so
            // a failure can be reported in it.
            if (LoginInputValidator.checkAccount(it.context, phoneNumber, requireView().findViewById<TextView>(ResourceIds.ViewIds.smsCodeErrorHint))) {
                sendSmsCode()
            }
        }
    }

    // 点击获取验证码，更新文案，进入冷却时间
    private fun startCountdown() {
        // Called from a network callback that may arrive after the view is gone, where requireView
        // would throw IllegalStateException.
        if (view == null) {
            return
        }
        // 冷却 1 分钟
        cooldownDeadline = TimeUtils.now() + 60000L

        val fetchSmsButton = requireView().findViewById<PressableTextView>(ResourceIds.ViewIds.fetchSmsButton)!!
        fetchSmsButton.isEnabled = false
        // The first tick runs through the button's message queue; each later tick is scheduled by
        // the runnable itself.
        fetchSmsButton.post(
            object : Runnable {
                override fun run() {
                    // The runnable keeps reposting itself, so it stops once the fragment leaves
                    // its activity or its view is destroyed.
                    if (activity == null || isDetached || view == null) {
                        return
                    }
                    // Looked up again on each tick so the label is written to the current view
                    // rather than the one captured when the countdown began.
                    val fetchSmsButton = requireView().findViewById<PressableTextView>(ResourceIds.ViewIds.fetchSmsButton)!!
                    if (cooldownDeadline > TimeUtils.now()) {
                        // Integer division of the remaining milliseconds: 59800 left gives 59, and
                        // 400 left gives 0, so the last partial second shows 0 before the button
                        // re-enables.
                        fetchSmsButton.text = ResourceUtils.getFormattedString(
                            R.string.tutor_retry_obtain_sms_code_cool_down,
                            (cooldownDeadline - TimeUtils.now()) / 1000L
                        )
                        fetchSmsButton.isEnabled = false
                        // Polling every 200 ms keeps each displayed second on screen for about
                        // five ticks.
                        fetchSmsButton.postDelayed(this, 200)
                    } else {
                        fetchSmsButton.text = ResourceUtils.getString(R.string.tutor_retry_obtain_sms_code)
                        fetchSmsButton.isEnabled = true
                    }
                }
            }
        )
    }

    private fun sendSmsCode() {
        // A detached fragment has no context, so the request is skipped without any message.
        val context = context ?: return
        val phoneNumber = requireView().findViewById<InputBar>(ResourceIds.ViewIds.phoneNumberForReceiveCode)!!.text
        if (!LoginInputValidator.checkNetwork(context, requireView().findViewById<TextView>(ResourceIds.ViewIds.smsCodeErrorHint))) {
            return
        }
        if (!LoginInputValidator.checkAccount(context, phoneNumber, requireView().findViewById<TextView>(ResourceIds.ViewIds.smsCodeErrorHint))) {
            return
        }
        // The dialog is dismissed in both the result and the error path of the callback below.
        showStatusDialog(R.string.tutor_sending_sms_code)

        AccountApi(this).sendSmsCode(phoneNumber, object : BooleanResultCallback() {
            override fun onResult(result: Boolean) {
                super.onResult(result)
                dismissStatusDialog()
                // The countdown starts whatever boolean value arrives, as long as the request
                // reaches onResult.
                startCountdown()
            }

            override fun shouldIgnoreError(error: NetApiException): Boolean {
                dismissStatusDialog()
                if (view != null) {
                    // Only written while the view exists, because the reply can arrive after the
                    // view is destroyed.
                    LoginErrorHints.showSendSmsError(requireView().findViewById(ResourceIds.ViewIds.smsCodeErrorHint), error)
                }
                return true
            }
        })
    }

    private fun submit() {
        val context = context ?: return
        val phoneNumber = requireView().findViewById<InputBar>(ResourceIds.ViewIds.phoneNumberForReceiveCode)!!.text
        if (!LoginInputValidator.checkNetwork(context, requireView().findViewById<TextView>(ResourceIds.ViewIds.smsCodeErrorHint))) {
            return
        }
        if (!LoginInputValidator.checkAccount(context, phoneNumber, requireView().findViewById<TextView>(ResourceIds.ViewIds.smsCodeErrorHint))) {
            return
        }
        if (!LoginInputValidator.validatePasswordPair(
                requireView().findViewById<InputBar>(ResourceIds.ViewIds.password)!!.text,
                requireView().findViewById<InputBar>(ResourceIds.ViewIds.confirmPassword)!!.text,
                false,
                requireView().findViewById(ResourceIds.ViewIds.smsCodeErrorHint)
            )
        ) {
            return
        }
        showStatusDialog(R.string.tutor_loading)

        // The encrypted value is what the server receives, while the result intent below carries
        // the plain confirm-password text.
        val password = AccountHelper.validateAndEncryptPassword(context, requireView().findViewById<InputBar>(ResourceIds.ViewIds.password)!!.text, requireView().findViewById<InputBar>(ResourceIds.ViewIds.confirmPassword)!!.text)
        UserApi(this).resetPassword(
            phoneNumber,
            password,
            requireView().findViewById<InputBar>(ResourceIds.ViewIds.verificationCode)!!.text,
            object : BooleanResultCallback() {
                override fun onResult(result: Boolean) {
                    super.onResult(result)
                    dismissStatusDialog()
                    val intent = Intent()
                    // The extra keys match the one newArguments uses for the phone number, so a
                    // caller can read them back by the same names.
                    intent.putExtra("phone_number", phoneNumber)
                    intent.putExtra("password", requireView().findViewById<InputBar>(ResourceIds.ViewIds.confirmPassword)!!.text)
                    // Returns RESULT_OK with the phone number and typed password to the caller.
                    setResultAndFinish(Activity.RESULT_OK, intent)
                }

                override fun shouldIgnoreError(error: NetApiException): Boolean {
                    dismissStatusDialog()
                    // A 404 opens the not-registered dialog whether or not the fragment is still
                    // added; any other error goes into the hint only while it is added.
                    if (error.code == 404) {
                        RegisterPromptHelper.showNotRegisteredDialog(this@ForgotPasswordFragment, phoneNumber)
                    } else if (isAdded) {
                        LoginErrorHints.showResetPasswordError(requireView().findViewById(ResourceIds.ViewIds.smsCodeErrorHint), error)
                    }
                    return true
                }
            }
        )
    }

    private fun bindContainerClicks() {
        // Tapping the background or the navigation bar clears focus from all four inputs and hides
        // the keyboard.
        requireView().findViewById<LinearLayout>(ResourceIds.ViewIds.container)!!.setOnClickListener { clearFocusAndHideKeyboard(it) }
        requireView().findViewById<BackNavigation>(ResourceIds.ViewIds.navBar)!!.setOnClickListener { clearFocusAndHideKeyboard(it) }
    }

    private fun clearFocusAndHideKeyboard(view: View) {
        requireView().findViewById<InputBar>(ResourceIds.ViewIds.phoneNumberForReceiveCode)!!.clearFocus()
        requireView().findViewById<InputBar>(ResourceIds.ViewIds.verificationCode)!!.clearFocus()
        requireView().findViewById<InputBar>(ResourceIds.ViewIds.password)!!.clearFocus()
        requireView().findViewById<InputBar>(ResourceIds.ViewIds.confirmPassword)!!.clearFocus()
        KeyboardUtils.hideKeyboard(view.context, view)
    }

    /**
     * Builds the argument bundle read in onViewCreated; the "phone_number" key must stay identical
     * in both places.
     */
    companion object ForgotPasswordArgs {
        fun newArguments(phoneNumber: String): Bundle {
            val arguments = Bundle()
            arguments.putString("phone_number", phoneNumber)
            return arguments
        }
    }
}
