/*
 * Runs a login screen with two pages in one layout, an SMS-code page and a password page, and
 * switches between them by visibility; isInPasswordPage records which page is showing and is saved
 * and restored across recreation. The password page is prefilled from the persisted account, then
 * from the fragment arguments, then from the kicked-out state. Both action buttons start disabled,
 * are enabled by text watchers, and do nothing while the agreement checkbox is unchecked. After a
 * valid submit they show a status dialog and call the network. The forgot-password screen (request
 * 101) and the SMS verification screen (request 100) report back through onActivityResult.
 */
package com.bramenia.tutor.module.userStart.login

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.vallenix.tutor.user.helper.UserHelper
import com.bramenia.android.common.configuration.Config
import com.bramenia.android.common.helper2.hideSoftInput
import com.bramenia.android.common.text.builder.SpannableBuilder
import com.bramenia.android.common.text.span.ClickSpanMovementMethod
import com.bramenia.android.common.util.ApplicationHelper
import com.bramenia.android.common.util.ArgumentHelper
import com.bramenia.android.common.util.ResourceUtils
import com.bramenia.android.common.util.ToastUtils
import com.bramenia.tutor.api.AccountApi
import com.bramenia.tutor.helper.AccountHistory
import com.bramenia.tutor.helper.AgreementUrls
import com.bramenia.tutor.helper.sharedlogin.UserLoginHelper
import com.bramenia.tutor.infra.api.base.NetApiException
import com.bramenia.tutor.infra.api.callback.BooleanResultCallback
import com.bramenia.tutor.infra.fragment.BaseFragment
import com.bramenia.tutor.infra.frog.RouteBuilder
import com.bramenia.tutor.infra.api.callback.ValueCallback2
import com.bramenia.tutor.infra.model.user.User
import com.bramenia.tutor.infra.network.domainretry.DomainSet
import com.bramenia.tutor.infra.widget.business.AccountValidator
import com.bramenia.tutor.model.PolicyType
import com.bramenia.tutor.module.userStart.login.helper.DomainSwitchHelper
import com.bramenia.tutor.module.userStart.login.helper.LoginErrorHints
import com.bramenia.tutor.module.userStart.login.helper.LoginInputValidator
import com.bramenia.tutor.module.userStart.login.helper.TextConditionValidator
import com.zensazo.android.common.app.util.KeyboardUtils
import com.zensazo.tutor.R
import kotlinx.android.synthetic.main.fragment_login.*
import java.lang.ref.WeakReference

class LoginFragment : BaseFragment() {
    /**
     * Read from the "keyfrom" argument in onCreate and sent with the display and login-complete
     * events; it stays empty when the argument is absent.
     */
    private var keyFrom: String = ""

    private var isInPasswordPage = false

    private val loginHelper: UserLoginHelper by lazy {
        UserLoginHelper(this)
    }
    /**
     * Holds the stored password while the password field shows the mask placeholder; login() drops
     * it as soon as the field text differs from the mask.
     */
    private var savedPassword: String? = null

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        keyFrom = ArgumentHelper.getString(arguments, "keyfrom", "")
    }

    override val layoutId: Int get() {
        return R.layout.fragment_login
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Keeps the keyboard hidden when the screen opens and stops the window from resizing when
        // the keyboard appears.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        // Reports the display event with method "1" each time the view is created, so a recreated
        // view reports it again.
        RouteBuilder.create()
            .put("method", "1")
            .put("keyfrom", keyFrom)
            .openUrl("/event/loginDisplay")
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupPasswordLoginPage()
        setupSmsCodePage()
        setupAgreementText()
        setupHostSwitcher()

        // 默认显示验证码登录页
        val phoneNumberText = phoneNumber.text
        // The phone number typed or prefilled on the password page is copied into the SMS page's
        // field, so a saved account carries over to the default page.
        showSmsCodePage(phoneNumberText)

        // 手机号和密码页面都不需支持自动保存状态
        phoneNumber.isSaveEnabled = false
        password.isSaveEnabled = false
        phoneNumberForReceiveCode.isSaveEnabled = false

        setupScrollAndNavBar()
        bindCheckBoxArea()

        // Restored only after the SMS page is shown. If the saved flag is true, the password page
        // is shown again with the SMS page's current number copied into it.
        isInPasswordPage = savedInstanceState?.getBoolean("KEY_IS_IN_PASSWORD_PAGE", false) ?: false
        if (isInPasswordPage) {
            val phoneNumberNew = phoneNumberForReceiveCode.text
            showPasswordPage(phoneNumberNew)
        }
    }

    /** 点击区域切换协议勾选状态 */
    private fun bindCheckBoxArea() {
        checkBoxClickArea.setOnClickListener {
            agreementCheckBox.isChecked = !agreementCheckBox.isChecked
        }
    }

    override fun onResume() {
        super.onResume()
        // Clears focus from all three inputs, so no field keeps focus when the screen comes back
        // to the foreground.
        clearInputFocus()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // Result of the SMS verification screen, which is launched from sendSmsCode and from
            // the test-only title tap; only RESULT_OK closes this screen.
            100 -> {
                if (resultCode == Activity.RESULT_OK) {
                    setResultAndFinish(Activity.RESULT_OK, null)
                }
            }
            101 -> {
                when (resultCode) {
                    Activity.RESULT_OK -> {
                        val phoneNumber = data?.getStringExtra("phone_number") ?: ""
                        val password = data?.getStringExtra("password") ?: ""
                        // Credentials returned by the forgot-password screen are filled in, and
                        // the login button's listener runs at once, so the agreement check and
                        // input validation still apply.
                        fillAccount(phoneNumber, password)
                        loginButton.callOnClick()
                    }
                    // This result code only sends the user back to the SMS page with the returned
                    // number; other result codes for request 101 are ignored.
                    1001 -> {
                        val phoneNumber = data?.getStringExtra("phone_number") ?: ""
                        showSmsCodePage(phoneNumber)
                    }
                }
            }
            else -> {
                super.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    override fun interceptBackPress(): Boolean {
        // Sends the "login_cancel" local broadcast only when nobody is logged in; the base class
        // still decides how the back press is handled.
        if (!UserHelper.isLoggedIn()) {
            // 未登录时退出登录页，发送登录取消广播
            val intent = Intent("login_cancel")
            LocalBroadcastManager.getInstance(ApplicationHelper.getApplication()).sendBroadcast(intent)
        }
        return super.interceptBackPress()
    }

    private fun setupPasswordLoginPage() {
        // Made visible for setup only; onViewCreated then calls showSmsCodePage, which hides it.
        loginWithPasswordPage.visibility = View.VISIBLE
        setupLoginButton()
        // Order matters: the persisted account is filled first, non-blank argument values
        // overwrite it, and a kicked-out argument refills the persisted account so it wins over
        // the argument phone number.
        fillSavedAccount()
        fillArgumentAccount()
        fillKickedOutState()
        loginWithSmsCode.setOnClickListener {
            val phoneNumberText = phoneNumber.text
            showSmsCodePage(phoneNumberText)
        }
        forgottenPassword.setOnClickListener {
            val phoneNumberText = phoneNumber.text.trim()
            // Passes the trimmed phone number; request code 101 routes the result to
            // onActivityResult.
            launch(ForgotPasswordFragment::class.java, ForgotPasswordFragment.newArguments(phoneNumberText), 101)
            RouteBuilder.create().openUrl("/click/forgetPassword")
        }
    }

    private fun fillSavedAccount() {
        val savedLoginAccount = UserHelper.getPersistedAccount()
        if (!savedLoginAccount.isNullOrBlank()) {
            phoneNumber.text = savedLoginAccount
            // Puts the cursor after the last character of the restored account.
            phoneNumber.setSelection(savedLoginAccount.length)
        }
    }

    private fun fillArgumentAccount() {
        // The safe cast turns a missing or non-String value into "", which fillAccount then skips.
        val phoneNumber = arguments?.get("phone_number") as? String ?: ""
        val password = arguments?.get("password") as? String ?: ""
        fillAccount(phoneNumber, password)
    }

    /**
     * Blank or null values are skipped, so fields that already hold text keep it.
     */
    private fun fillAccount(phoneNumber: String?, password: String?) {
        if (!phoneNumber.isNullOrBlank()) {
            this.phoneNumber.text = phoneNumber
        }
        if (!password.isNullOrBlank()) {
            this.password.text = password
        }
    }

    private fun fillKickedOutState() {
        val isKickedOut = arguments?.get(KEY_IS_KICKED_OUT) as? Boolean ?: false
        if (isKickedOut) {
            fillSavedAccount()
            val savedLoginPassword = UserHelper.getSavedPassword()
            if (!savedLoginPassword.isNullOrBlank()) {
                // The field shows a fixed mask while the real stored password is kept in
                // savedPassword; login() recognises the mask by comparing the field text with the
                // same string.
                password.text = "*********"
                savedPassword = savedLoginPassword
            }
        }
    }

    private fun setupLoginButton() {
        loginButton.isEnabled = false
        // The button is enabled only while both the phone and password fields are non-empty.
        TextConditionValidator.bindWatchers({ enable: Boolean -> loginButton.isEnabled = enable }, phoneNumber to { text: CharSequence -> text.isNotEmpty() }, password to { text: CharSequence -> text.isNotEmpty() })
        loginButton.setOnClickListener { v: View ->
            if (!agreementCheckBox.isChecked) {
                KeyboardUtils.hideSoftInput(context, v)
                ToastUtils.show(ResourceUtils.getString(R.string.tutor_user_agreement_and_privacy_policy_hint))
                return@setOnClickListener
            }
            errorHint.visibility = View.INVISIBLE
            login()
        }
    }

    private fun login() {
        // Example: after a kick-out the field holds the mask and savedPassword holds the stored
        // value. If the user edits the field to "abc", savedPassword is cleared and "abc" is sent.
        if (password.text.toString() != "*********") savedPassword = null
        if (!validateLoginInput()) {
            return
        }
        showStatusDialog(ResourceUtils.getString(R.string.tutor_progress_login))
        // Sends the stored password when one is kept, otherwise the field text, and the third
        // argument says which it is. On success the user goes to loginThenFinish, and its callback
        // reports login complete with method "2".
        UserLoginHelper.loginWithAccount(this,
            phoneNumber.text,
            savedPassword ?: password.text,
            savedPassword != null,
            { user ->
                loginHelper.loginThenFinish(user, true, object : ValueCallback2<User> {
                    override fun accept(t: User?) {
                        RouteBuilder.create()
                            .put("method", "2")
                            .put("keyfrom", keyFrom)
                            .openUrl("/event/loginComplete")
                    }
                })
            }, { error ->
                if (!isAdded) return@loginWithAccount false
                dismissStatusDialog()
                LoginErrorHints.showLoginError(errorHint, error)
                true
            })
    }

    private fun validateLoginInput(): Boolean {
        // Without a context, validation fails and login() stops before showing the dialog.
        val context = context ?: return false
        // The checks short-circuit in order (network, password, account), so only the first
        // failing check runs with errorHint; the password check also gets a flag for whether the
        // stored password is in use.
        return LoginInputValidator.checkNetwork(context, errorHint) &&
                LoginInputValidator.checkPassword(context, password.text,
                    password.text,
                    savedPassword != null,
                    errorHint) &&
                LoginInputValidator.checkAccount(context, phoneNumber.text,
                    errorHint)
    }

    /**
     * Hides the keyboard and copies the number into the SMS page, turning null into an empty
     * field.
     */
    private fun showSmsCodePage(phoneNumber: String?) {
        isInPasswordPage = false
        context?.let {
            hideSoftInput(it, loginWithPasswordPage)
        }
        phoneNumberForReceiveCode.text = phoneNumber ?: ""
        loginWithPasswordPage.visibility = View.INVISIBLE
        loginWithSmsCodePage.visibility = View.VISIBLE
    }

    private fun setupSmsCodePage() {
        // Starts invisible; onViewCreated shows it right after setup.
        loginWithSmsCodePage.visibility = View.INVISIBLE
        setupFetchCodeButton()
        bindSmsCodeTitle()
        loginWithPassword.setOnClickListener {
            val newPhoneNumber = phoneNumberForReceiveCode.text
            showPasswordPage(newPhoneNumber)
        }
    }

    private fun bindSmsCodeTitle() {
        // Test builds only: tapping the SMS title skips sending a code and opens verification
        // directly, but only when the number passes AccountValidator.isValidMobile.
        if (Config.isTestBuild()) {
            loginWithSmsCodeTitle.setOnClickListener {
                val phoneNumber = phoneNumberForReceiveCode.text
                if (!AccountValidator.isValidMobile(phoneNumber)) {
                    return@setOnClickListener
                }
                val newPhoneNumber = phoneNumberForReceiveCode.text
                val userFrom = arguments?.getString("user_from") ?: ""
                launch(SmsCodeVerificationFragment::class.java, SmsCodeVerificationFragment.createArguments(newPhoneNumber, userFrom), 100)
            }
        }
    }

    private fun setupFetchCodeButton() {
        fetchCodeButton.isEnabled = false
        // Enabled only while the SMS page's phone field is non-empty.
        TextConditionValidator.bindWatchers({ enable: Boolean -> fetchCodeButton.isEnabled = enable }, phoneNumberForReceiveCode to { text: CharSequence -> text.isNotEmpty() })
        fetchCodeButton.setOnClickListener {
            if (!agreementCheckBox.isChecked) {
                ToastUtils.show(ResourceUtils.getString(R.string.tutor_user_agreement_and_privacy_policy_hint))
                return@setOnClickListener
            }
            smsCodeErrorHint.visibility = View.INVISIBLE
            sendSmsCode()
        }
    }

    private fun sendSmsCode() {
        val context = context ?: return
        val phoneNumberText = phoneNumberForReceiveCode.text
        // A failed network or account check writes to smsCodeErrorHint and stops before the status
        // dialog is shown.
        if (!LoginInputValidator.checkNetwork(context, smsCodeErrorHint) ||
            !LoginInputValidator.checkAccount(context, phoneNumberText, smsCodeErrorHint)) {
            return
        }
        showStatusDialog(R.string.tutor_sending_sms_code)
        AccountApi(this).sendSmsCode(phoneNumberText, object : BooleanResultCallback() {
            // Opens the verification screen with request 100 after any onResult call, whatever the
            // success value is.
            override fun onResult(success: Boolean) {
                super.onResult(success)
                // The response can arrive after the fragment is detached; in that case no dialog
                // or navigation is touched.
                if (!isAdded) return
                dismissStatusDialog()
                val userFrom = arguments?.getString("user_from") ?: ""
                launch(SmsCodeVerificationFragment::class.java, SmsCodeVerificationFragment.createArguments(phoneNumberText, userFrom), 100)
            }

            // Network errors are shown in smsCodeErrorHint and marked as handled by returning
            // true, also when the fragment is detached.
            override fun shouldIgnoreError(error: NetApiException): Boolean {
                if (!isAdded) return true
                dismissStatusDialog()
                LoginErrorHints.showSendSmsError(smsCodeErrorHint, error)
                return true
            }
        })
    }

    private fun showPasswordPage(phoneNumber: String?) {
        // Mirrors showSmsCodePage: sets the flag saved in onSaveInstanceState, hides the keyboard,
        // copies the number and swaps visibility.
        isInPasswordPage = true
        context?.let {
            hideSoftInput(it, loginWithSmsCodePage)
        }
        this.phoneNumber.text = phoneNumber ?: ""
        loginWithSmsCodePage.visibility = View.INVISIBLE
        loginWithPasswordPage.visibility = View.VISIBLE
    }

    private fun setupHostSwitcher() {
        // Release builds never show the host switcher or the account popup on the password title.
        if (!Config.isTestBuild()) {
            return
        }
        setupPasswordLoginTitle()
        // The first call passes false to show the current domain set; each tap calls again with
        // true, and the label shows the DomainSet returned.
        showHostSwitcher(false)
    }

    private fun setupPasswordLoginTitle() {
        passwordLoginTitle.setOnClickListener {
            AccountHistory.showAccountPopup(passwordLoginTitle, this, true)
        }
    }

    @SuppressLint("SetTextI18n", "DefaultLocale")
    private fun showHostSwitcher(switchDomain: Boolean) {
        val domainSet = DomainSwitchHelper.switchDomain(switchDomain)
        hostSwitcher.visibility = View.VISIBLE
        // Example: the online set gives "ONLINE : " followed by the channel, drawn in blue; any
        // other set uses the orange color.
        hostSwitcher.text = domainSet.name.toUpperCase() + " : " + Config.getChannel()
        hostSwitcher.setTextColor(if (domainSet == DomainSet.online) Color.BLUE else ResourceUtils.getColor(R.color.tutor_color_std_Orange_01))
        hostSwitcher.setOnClickListener { showHostSwitcher(true) }
    }

    private fun setupAgreementText() {
        // The policy spans get the fragment through a weak reference, so the agreement text does
        // not hold it strongly.
        val actionListener = WeakReference<BaseFragment>(this)
        agreementDesc.movementMethod = ClickSpanMovementMethod.sharedInstance()
        // Built as a prefix, then three policy titles, each followed by a PolicySpan with its
        // asset URL, title string and PolicyType.
        agreementDesc.text = SpannableBuilder.create()
            .append(ResourceUtils.getString(R.string.tutor_login_policy_description_prefix))
            .append(ResourceUtils.getString(R.string.tutor_user_agreement))
            .setSpan(PolicySpan(actionListener, AgreementUrls.getServiceAgreementAssetUrl(),
                R.string.tutor_user_service_agreement, PolicyType.AGREEMENT))
            .append("\uff64")
            .append(ResourceUtils.getString(R.string.tutor_user_policy))
            .setSpan(PolicySpan(actionListener, AgreementUrls.getPrivacyPolicyAssetUrl(),
                R.string.tutor_policy, PolicyType.PRIVACY))
            .append(ResourceUtils.getString(R.string.tutor_login_policy_description_and))
            .append(ResourceUtils.getString(R.string.tutor_privacy_policy_for_children))
            .setSpan(PolicySpan(actionListener, AgreementUrls.getChildrenPrivacyPolicyAssetUrl(),
                R.string.tutor_privacy_policy_for_children_title, PolicyType.CHILDREN_PROTECTION))
            .text
    }

    private fun setupScrollAndNavBar() {
        // Returning false lets the scroll view still handle the touch; only ACTION_DOWN clears
        // focus and hides the keyboard.
        scrollView.setOnTouchListener { v: View, event: MotionEvent ->
            if (event.actionMasked == MotionEvent.ACTION_DOWN) {
                clearFocusAndHideKeyboard(v)
            }
            false
        }
        navBar.setOnClickListener { clearFocusAndHideKeyboard(it) }
    }

    private fun clearFocusAndHideKeyboard(v: View) {
        clearInputFocus()
        KeyboardUtils.hideSoftInput(v.context, v)
    }

    private fun clearInputFocus() {
        phoneNumber.clearFocus()
        password.clearFocus()
        phoneNumberForReceiveCode.clearFocus()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Uses the same key that onViewCreated reads to restore the page.
        outState.putBoolean("KEY_IS_IN_PASSWORD_PAGE", isInPasswordPage)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        private val TAG: String = LoginFragment::class.java.simpleName

        @JvmStatic
        val KEY_IS_KICKED_OUT: String = TAG + ".ARG_KEY_IS_KICKED_OUT"

        /**
         * Uses the keys that fillArgumentAccount reads; null values end up as empty strings there,
         * and empty strings leave the fields unchanged.
         */
        fun createArguments(phoneNumber: String?, password: String?): Bundle {
            val bundle = Bundle()
            bundle.putString("phone_number", phoneNumber)
            bundle.putString("password", password)
            return bundle
        }
    }
}
