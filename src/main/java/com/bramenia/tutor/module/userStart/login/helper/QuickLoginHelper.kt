/*
 * Drives a one-tap phone-number login through the AuthnHelper SDK and keeps the state that decides
 * whether that path is offered. loadSwitchConfig fetches the remote switch, and
 * prefetchPhoneNumber asks the SDK for the number and sets configReady only on success. Both gates
 * must pass before startLoginIfAvailable or startQuickLogin go ahead. startQuickLogin themes the
 * SDK's auth page with a custom layout and reports the token or error code to a LoginCallback. As
 * an activity lifecycle callback, the object tracks the SDK's LoginAuthActivity through a weak
 * reference, so dialogs and popups can be shown over it and cleared when it is destroyed.
 */
package com.bramenia.tutor.module.userStart.login.helper

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.cmic.sso.sdk.AuthThemeConfig
import com.cmic.sso.sdk.activity.LoginAuthActivity
import com.cmic.sso.sdk.auth.AuthnHelper
import com.cmic.sso.sdk.auth.LoginClickListener
import com.cmic.sso.sdk.auth.TokenListener
import com.vallenix.tutor.app.model.SwitchConfig
import com.vallenix.tutor.user.helper.UserDialogs
import com.vallenix.tutor.user.helper.UserHelper
import com.bramenia.android.common.configuration.Config
import com.bramenia.android.common.dialog.LoadingDialogHelper
import com.bramenia.android.common.helper.ActivityResultStarter
import com.bramenia.android.common.helper.EyeShieldHelper
import com.bramenia.android.common.util.ApplicationHelper
import com.bramenia.android.common.util.ResourceUtils
import com.bramenia.android.common.util.StatusBarUtils
import com.bramenia.android.common.util.ToastUtils
import com.bramenia.tutor.ResourceIds
import com.bramenia.tutor.app.SimpleActivityLifecycleCallbacks
import com.bramenia.tutor.helper.sharedlogin.IdentityNotice
import com.bramenia.tutor.helper.AgreementUrls
import com.bramenia.tutor.infra.activity.helper.FragmentContainerHelper
import com.bramenia.tutor.infra.frog.RouteBuilder
import com.bramenia.tutor.infra.fragment.BaseFragment
import com.bramenia.tutor.infra.model.user.User
import com.bramenia.tutor.infra.navigation.ConfirmNavigation
import com.bramenia.tutor.infra.network.retrofit.TutorApiException
import com.bramenia.tutor.module.userStart.login.UserRepository
import com.bramenia.tutor.module.userStart.login.LoginFragment
import com.bramenia.tutor.module.userStart.login.LoginRepositoryImpl
import com.bramenia.tutor.module.userStart.login.CmccLoginLoadingFragment
import com.zensazo.tutor.R
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.lang.ref.WeakReference

/**
 * The init block registers this object for lifecycle events of every activity in the app the first
 * time the object is touched; only LoginAuthActivity instances are acted on in the overrides
 * below.
 */
object QuickLoginHelper : SimpleActivityLifecycleCallbacks() {

    private val repo: UserRepository by lazy { LoginRepositoryImpl() }
    private val appId: String = ResourceUtils.getString(R.string.tutor_cmcc_app_id)
    private val appKey: String = ResourceUtils.getString(R.string.tutor_cmcc_app_key)

    /**
     * Context handed to the SDK and used to inflate the auth view and read strings; it starts from
     * the application and the app's theme, and attachActivity/detachActivity set or clear an
     * activity on it.
     */
    private val themedContext = ModalThemeContext(
        ApplicationHelper.getInstance(),
        ApplicationHelper.getInstance().applicationInfo.theme
    )
    /**
     * Created on first use, so debug mode and the 3000 ms timeout are applied once; later calls
     * reuse the same instance.
     */
    private val authHelper: AuthnHelper by lazy {
        AuthnHelper.setDebugMode(false)
        AuthnHelper.getInstance(themedContext).apply {
            setOverTime(3000L)
        }
    }
    /**
     * Set by startQuickLogin and kept until replaced; the "more" button on the auth page calls its
     * onCancel.
     */
    private var quickLoginListener: LoginCallback? = null
    /**
     * Null until loadSwitchConfig succeeds; a failed fetch leaves the previous value, so quick
     * login stays off if the config never loaded.
     */
    private var switchConfig: SwitchConfig? = null
    /**
     * Weak so the SDK's auth activity can be collected; set in onActivityCreated and nulled in
     * onActivityDestroyed.
     */
    private var loginActivityRef: WeakReference<LoginAuthActivity>? = null
    private var progressDialogRef: WeakReference<Dialog>? = null
    /**
     * True only after a prefetch in the current round has returned the success code; each
     * prefetchPhoneNumber call resets it first.
     */
    private var configReady: Boolean = false

    init {
        ApplicationHelper.getInstance().registerActivityLifecycleCallbacks(this)
    }

    /**
     * Rebuilt on every startQuickLogin so the custom view and listener are fresh;
     * clearAuthListener drops the config again when the auth activity is destroyed.
     */
    private fun setupAuthPage() {
        authHelper.apply {
            setAuthThemeConfig(AuthThemeConfig.Builder().apply {
                setNumberColor(-14540254)
                setNumberSize(22)
                setNumFieldOffsetY(212)
                setLogBtnText(themedContext.getString(R.string.tutor_quick_login_with_current_phone_number))
                setLogBtnTextColor(Color.WHITE)
                setLogBtnImgPath("tutor_shape_button_strong_cmcc")
                setLogBtnOffsetY(269)
                setPrivacyAlignment(
                    ResourceUtils.getFormattedString(
                        R.string.tutor_privacy_policy,
                        "\$\$运营商条款\$\$"
                    ),
                    themedContext.getString(R.string.tutor_user_agreement),
                    AgreementUrls.getServiceAgreementUrl(),
                    themedContext.getString(R.string.tutor_privacy_policy_aggregate),
                    AgreementUrls.getAllPolicyUrl()
                )
                setPrivacyText(11, -6710887, -35840, false)
                setPrivacyMargin(28, 28)
                setCheckBoxImgPath(
                    "tutor_icon_radio_checked",
                    "tutor_icon_radio_unchecked",
                    14,
                    14
                )
                setPrivacyOffsetY_B(30)
                setStatusBar(
                    if (StatusBarUtils.isCurrentNotchPhone()) {
                        ResourceUtils.getColor(R.color.tutor_color_std_White_01)
                    } else {
                        ResourceUtils.getColor(R.color.tutor_activity_translucent_status_bar_color)
                    },
                    StatusBarUtils.isCurrentNotchPhone()
                )
                // The inflated layout fills the page and carries the close and "more" actions
                // wired in getQuickLoginView.
                setAuthContentView(getQuickLoginView())
                // Both callbacks are empty: the button's click is left to the SDK, and the outcome
                // arrives through the TokenListener passed to loginAuth.
                setLogBtnClickListener(object : LoginClickListener {
                    override fun onLoginClickStart(context: Context?, jsonObject: JSONObject?) {}
                    override fun onLoginClickComplete(context: Context?, jsonObject: JSONObject?) {}
                })
                setPrivacyState(false)
            }.build())
        }
    }

    private fun clearAuthListener() {
        authHelper.apply {
            setAuthThemeConfig(null)
        }
    }

    /**
     * Inflates with a null parent, so layout params are set by hand to MATCH_PARENT in both
     * directions; the !! on each findViewById throws if the layout lacks the expected id.
     */
    private fun getQuickLoginView(): View {
        val inflater = LayoutInflater.from(themedContext)
        return inflater.inflate(R.layout.tutor_view_quick_login, null).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            findViewById<ConfirmNavigation>(ResourceIds.ViewIds.quickLoginTitleBar)!!
                .apply {
                    setLeftImage(R.drawable.tutor_icon_navbar_close_left)
                    showLeftImage()
                    // Closing only quits the SDK activity; no callback on quickLoginListener is
                    // made here.
                    onLeftClickListener = { authHelper.quitAuthActivity() }
                }
            findViewById<TextView>(ResourceIds.ViewIds.quickLoginMore)!!.apply {
                setOnClickListener {
                    // Lets the caller switch to another login method; nothing happens if no
                    // listener has been set.
                    quickLoginListener?.onCancel()
                }
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13f)
            }
        }
    }

    /**
     * Both the remote switch and a successful prefetch are required; for example, cmcclogin true
     * but a failed prefetch gives false.
     */
    private val isCmccLoginEnabled: Boolean get() = configReady && switchConfig?.cmcclogin == true

    /**
     * Returns true only when it launched the loading screen, so callers can fall back to a normal
     * login on false.
     */
    @JvmStatic
    fun startLoginIfAvailable(
        context: ActivityResultStarter,
        bundle: Bundle?
    ): Boolean {
        if (!isSupportedOperator) return false
        if (isCmccLoginEnabled) {
            // A detached fragment can't start activities for a result, so this bails out; starters
            // that are not fragments skip this check.
            if ((context as? Fragment)?.isDetached == true) {
                return false
            }
            val intent = FragmentContainerHelper.newBuilder(ApplicationHelper.getInstance())
                .fragment(CmccLoginLoadingFragment::class.java, bundle)
                .build()
            // The loading fragment runs in a container activity. The modal transition is applied
            // on the hosting activity, taken from the fragment when the starter is a BaseFragment,
            // or the starter itself when it is an Activity.
            context.startActivityForResult(intent, 101)
            ((context as? BaseFragment)?.activity ?: context as? Activity)?.overridePendingTransition(
                R.anim.tutor_activity_modal_in,
                R.anim.tutor_activity_alpha_out
            )
            return true
        }
        return false
    }

    /**
     * Quits the SDK page and applies the given animations to it, but only while quick login is
     * enabled and the auth activity is still alive.
     */
    fun overrideLoginAuthTransition(enterAnim: Int, exitAnim: Int) {
        if (isCmccLoginEnabled) {
            authHelper.quitAuthActivity()
            loginActivityRef?.get()?.overridePendingTransition(enterAnim, exitAnim)
        }
    }

    /**
     * Returns false when the gates fail; on true the result comes later, asynchronously, through
     * the listener.
     */
    fun startQuickLogin(quickLoginListener: LoginCallback): Boolean {
        if (!isCmccLoginEnabled) {
            return false
        }
        this.quickLoginListener = quickLoginListener
        // Listener and theme are set before the operator check, so they stay in place even when
        // this returns false.
        setupAuthPage()
        if (!isSupportedOperator) {
            return false
        }
        authHelper.apply {
            loginAuth(appId, appKey, TokenListener { _, jsonObject ->
                val accessToken = jsonObject.optString("token")
                val resultCode = jsonObject.optInt("resultCode")
                // Result code 103000 is treated as success and passes the token on; any other
                // code, including a missing one read as 0, goes to onError.
                if (resultCode == 103000) {
                    quickLoginListener.onPhoneNumber(accessToken)
                } else {
                    quickLoginListener.onError(resultCode)
                }
            })
        }
        return true
    }

    /**
     * Should run after loadSwitchConfig has stored a config; otherwise it returns right after
     * resetting configReady.
     */
    @JvmStatic
    fun prefetchPhoneNumber() {
        configReady = false
        if (switchConfig?.cmcclogin != true) return
        // No prefetch is made for a signed-in user, which also leaves quick login disabled.
        if (UserHelper.isLoggedIn()) return
        if (isSupportedOperator) {
            // Only a success code flips configReady; a failure or timeout leaves it false, so the
            // quick path stays hidden.
            authHelper.getPhoneInfo(
                appId,
                appKey,
                TokenListener { _, jsonObject ->
                    if (jsonObject.optInt("resultCode") == 103000) {
                        configReady = true
                        logPrefetchResult()
                    }
                },
                1
            )
        }
    }

    /**
     * Reads the operator type from the SDK's network info, defaulting to "0" when absent; only
     * types 1, 2 and 3 count as supported, so the default fails.
     */
    private val isSupportedOperator: Boolean
        get() {
            val opType: Int = authHelper.getNetworkType(ApplicationHelper.getInstance()).optString("operatorType", "0").toInt()
            return arrayOf(1, 2, 3).contains(opType)
        }

    /**
     * Runs on GlobalScope, not tied to any lifecycle; only TutorApiException is caught and logged,
     * so other exceptions are not handled here.
     */
    fun loadSwitchConfig(): Job = GlobalScope.launch {
        try {
            switchConfig = repo.quickLoginSwitchConfig()
        } catch (e: TutorApiException) {
            Log.e("QuickLoginHelper", "Exception when update login config", e)
        }
    }


    /**
     * Each new auth activity replaces the stored reference, records a display event and gets the
     * same status-bar color choice used in setupAuthPage.
     */
    override fun onActivityCreated(activity: Activity?, savedInstanceState: Bundle?) {
        if (activity is LoginAuthActivity) {
            loginActivityRef = WeakReference(activity)
            RouteBuilder.create().put("method", "0").openUrl("/event/loginDisplay")
            StatusBarUtils.setStatusBarColor(
                activity.window,
                if (StatusBarUtils.isCurrentNotchPhone()) {
                    ResourceUtils.getColor(R.color.tutor_color_std_White_01)
                } else {
                    ResourceUtils.getColor(R.color.tutor_activity_translucent_status_bar_color)
                }
            )
        }
    }

    /**
     * Clears the translucent status and navigation flags on each resume, then applies the
     * eye-shield setting.
     */
    override fun onActivityResumed(activity: Activity?) {
        super.onActivityResumed(activity)
        if (activity is LoginAuthActivity) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                activity.window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                activity.window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
            }
            EyeShieldHelper.setEyeShield(activity)
        }
    }

    /**
     * Cleanup runs only while the reference still resolves: the progress dialog is dismissed, the
     * reference dropped, and the theme config cleared so the next startQuickLogin sets it up
     * again.
     */
    override fun onActivityDestroyed(activity: Activity?) {
        super.onActivityDestroyed(activity)
        if (activity is LoginAuthActivity) {
            if (loginActivityRef?.get() != null) {
                dismissProgressDialog()
                loginActivityRef = null
                clearAuthListener()
            }
        }
    }

    /**
     * Any earlier dialog is dismissed first so only one is tracked, and nothing is shown when no
     * auth activity is alive. The dialog can't be cancelled by back or an outside touch, so
     * dismissProgressDialog must be called to close it.
     */
    fun showProgressDialog() {
        dismissProgressDialog()
        loginActivityRef?.get()?.apply {
            LoadingDialogHelper.showLoadingDialog(this, ResourceUtils.getString(R.string.tutor_progress_login))
                .apply {
                    setCancelable(false)
                    setCanceledOnTouchOutside(false)
                }
                .let { progressDialogRef = WeakReference(it) }
        }
    }

    fun dismissProgressDialog() {
        progressDialogRef?.get()?.dismiss()
        progressDialogRef = null
    }

    /**
     * Shows the blacklist dialog over the auth activity; when none is alive, the dialog is not
     * shown and the callback is never invoked.
     */
    fun setAuthDismissListener(onDismissListener: () -> Unit) {
        loginActivityRef?.get()?.let { UserDialogs.showBlackListDialog(it, onDismissListener) }
    }

    fun startLoginActivity(bundle: Bundle) {
        val app = ApplicationHelper.getInstance()
        val intent = FragmentContainerHelper.newBuilder(app)
            .fragment(LoginFragment::class.java, bundle)
            .build()
        // Started from the application context, which has no task of its own, hence NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        app.startActivity(intent)
    }

    private fun logPrefetchResult() {
        // The toast appears only in test mode.
        if (Config.isTestMode()) {
            ToastUtils.showToast("中国移动一键登录 SDK 预取号成功")
        }
    }

    fun attachActivity(activity: Activity) {
        themedContext.setActivity(activity)
    }

    fun detachActivity() {
        themedContext.clearActivity()
    }

    /**
     * Without a live auth activity the popup is skipped and onPositive runs at once.
     */
    fun showConfirmForUser(user: User, onPositive: () -> Unit) {
        val activity = loginActivityRef?.get()
        if (activity != null) {
            IdentityNotice.showIdentityPopup(activity, repo, user, onPositive)
        } else {
            onPositive()
        }
    }
}
