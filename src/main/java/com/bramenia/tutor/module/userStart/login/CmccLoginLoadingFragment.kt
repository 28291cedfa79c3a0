/*
 * Drives a one-tap carrier login screen. It opens the quick-login authorization page through
 * QuickLoginHelper, passes the resulting token or error code to the presenter, and acts on what
 * the presenter reports back. A completed login goes to UserLoginHelper.requestLogin. A failed one
 * falls back to the regular LoginFragment. Whether the auth page was launched survives recreation
 * through the saved instance state. QuickLoginHelper is attached to the activity when the auth
 * page starts and detached in onDestroy.
 */
package com.bramenia.tutor.module.userStart.login

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.vallenix.tutor.user.helper.UserHelper
import com.bramenia.android.common.util.ApplicationHelper
import com.bramenia.android.common.util.ArgumentHelper
import com.bramenia.android.common.util.ToastUtils
import com.bramenia.tutor.helper.sharedlogin.UserLoginHelper
import com.bramenia.tutor.infra.frog.RouteBuilder
import com.bramenia.tutor.infra.model.user.User
import com.bramenia.tutor.infra.mvp.fragment.MvpFragment
import com.bramenia.tutor.module.userStart.login.helper.QuickLoginHelper
import com.zensazo.tutor.R
import kotlinx.android.synthetic.main.fragment_login_loading.*

class CmccLoginLoadingFragment : MvpFragment(), ICmccLoginLoadingView {

    private var hasAuthLaunched = false
    private var resumeCheckPending = false
    private var isFirstResume = true
    private var keyFrom: String? = ""

    private val loginHelper: UserLoginHelper by lazy { UserLoginHelper(this) }
    // The presenter gets the value hasAuthLaunched holds when this lazy property is first read, so
    // later changes to the field do not reach it.
    override val presenter: ICmccLoginLoadingPresenter by lazy { CmccLoginLoadingPresenter(this, LoginRepositoryImpl(), hasAuthLaunched) }

    internal fun getKeyFrom(): String? {
        return keyFrom
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        keyFrom = ArgumentHelper.getString(arguments, "keyfrom", "")
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Restored in onViewCreatedBeforeAttach, so a recreated fragment knows the auth page was
        // already shown.
        outState.putBoolean(KEY_LOGIN_AUTH_LAUNCHED, hasAuthLaunched)
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_login_loading
    }

    override fun onViewCreatedBeforeAttach(view: View, savedInstanceState: Bundle?) {
        navigation.hideRight()
        navigation.setBottomDividerVisible(false)
        if (savedInstanceState != null) {
            hasAuthLaunched = savedInstanceState.getBoolean(KEY_LOGIN_AUTH_LAUNCHED)
        }
    }

    override fun onLoginComplete(
        user: User,
        loginCheckFinishOrErrorListener: () -> Unit
    ) {
        // Each callback holds this fragment. The success and dismiss callbacks also receive the
        // caller's listener so it can be told when the check ends.
        loginHelper.requestLogin(user, false, LoginSuccessCallback(this, loginCheckFinishOrErrorListener),
            LoginFlowCallback(this, user), DismissCallback(this, loginCheckFinishOrErrorListener), CodeSentCallback(this)
        )
    }

    override fun showCmccAuthPage(): Boolean {
        // Set before the page opens, so a save during the auth page records it as launched.
        hasAuthLaunched = true
        activity?.let {
            QuickLoginHelper.attachActivity(it)
        }
        // The return value is whatever QuickLoginHelper reports about starting the page.
        return QuickLoginHelper.startQuickLogin(
            OneClickLoginCallback(
                this
            )
        )
    }

    fun onQuickLogin(accessToken: String) {
        presenter.quickLogin(accessToken)
    }

    fun onGetTokenError(resultCode: Int) {
        presenter.onGetTokenError(resultCode)
    }

    override fun onQuickLoginFailed(toastNetworkError: Boolean) {
        // A toast appears only when the caller flags a network problem. All failures still fall
        // back to the normal login screen.
        if (toastNetworkError) {
            // 网络问题才会提示
            ToastUtils.show(R.string.tutor_quick_login_network_error)
        }
        switchToLoginFragment()
        finishWithAnimation()
        activity?.overridePendingTransition(R.anim.tutor_activity_modal_in, R.anim.tutor_activity_alpha_out)
    }

    fun switchToLoginFragment() {
        val loginFragment = LoginFragment.createArguments(null, null)
        arguments?.let {
            // This fragment's own arguments are merged over the fresh login arguments, so entries
            // such as keyfrom carry over.
            loginFragment.putAll(it)
        }
        // Without an activity, QuickLoginHelper opens the login activity itself. Otherwise a
        // no-animation modal is launched, and the auth transition set below supplies the motion.
        if (activity == null) {
            QuickLoginHelper.startLoginActivity(loginFragment)
        } else {
            launchModal(LoginFragment::class.java, loginFragment, customize = { it.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION) })
        }
        // Clearing this stops finishQuickLogin from replacing the modal-in/alpha-out transition
        // set next.
        isFirstResume = false
        QuickLoginHelper.overrideLoginAuthTransition(R.anim.tutor_activity_modal_in, R.anim.tutor_activity_alpha_out)
    }

    override fun finishQuickLogin() {
        // This runs only if the flow never switched to LoginFragment.
        if (isFirstResume) {
            QuickLoginHelper.overrideLoginAuthTransition(R.anim.tutor_activity_alpha_in, R.anim.tutor_activity_modal_out)
        }
        finishWithAnimation()
    }

    override fun showLoadingDialog() {
        QuickLoginHelper.showProgressDialog()
    }

    override fun dismissLoadingDialog() {
        QuickLoginHelper.dismissProgressDialog()
    }

    override fun onResume() {
        super.onResume()
        if (resumeCheckPending) {
            finishWithAnimation()
        }
    }

    override fun onUserNewResister() {
        // Report the sign-up completion event
        val from = arguments?.getString("user_from", "") ?:return
        RouteBuilder
            .create()
            .put("userfrom", from)
            .put("method", "0")
            .put("keyfrom", keyFrom)
            .openUrl("/event/signupComplete")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with attachActivity in showCmccAuthPage.
        QuickLoginHelper.detachActivity()
    }

    override fun interceptBackPress(): Boolean {
        // Any listener for "login_cancel" is told only when back is pressed while the user is
        // logged out. The press is always consumed either way.
        if (!UserHelper.isLoggedIn()) {
            val intent = Intent("login_cancel")
            LocalBroadcastManager.getInstance(ApplicationHelper.getApplication()).sendBroadcast(intent)
        }
        return true
    }

    companion object {

        private val TAG = CmccLoginLoadingFragment::class.java.simpleName
        /**
         * Prefixing with the class name keeps the saved-state key distinct within the Bundle.
         */
        private val KEY_LOGIN_AUTH_LAUNCHED = TAG + ".key_login_auth_launched"
    }
}
