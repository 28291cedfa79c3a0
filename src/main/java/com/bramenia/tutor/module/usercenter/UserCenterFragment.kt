/*
 * Shows the user center screen: the profile summary, red-dot badges on menu items and an optional
 * invite-fresh entrance. On every resume it starts the customer-service unread helper, draws the
 * summary from local state, then refreshes the current user from the network and redraws when the
 * request finishes; onPause stops the helper. Notification broadcasts and the execute callback
 * also redraw parts of the screen. The invite entrance is shown either as a text cell or as an
 * image banner, picked by the config type.
 */
package com.bramenia.tutor.module.usercenter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.vallenix.tutor.app.helper.InviteFreshConfig
import com.vallenix.tutor.app.helper.InviteFreshConfigHelper
import com.vallenix.tutor.app.helper.TutorNotificationChecker
import com.vallenix.tutor.base.fragment.BaseViewFragment
import com.vallenix.tutor.user.helper.UserHelper
import com.bramenia.android.common.configuration.Config
import com.bramenia.android.common.util.ApplicationHelper
import com.bramenia.android.common.util.ResourceUtils
import com.bramenia.android.common.util.ScreenUtils
import com.bramenia.android.mediator.ServiceLocator
import com.bramenia.android.mediator.customerservice.CustomerServiceUnreadHelper
import com.bramenia.android.mediator.customerservice.CustomerServiceUnreadListener
import com.bramenia.android.mediator.webview.WebViewLinks
import com.bramenia.tutor.activity.HomeActivity
import com.bramenia.tutor.flutter.FlutterEnv
import com.bramenia.tutor.flutter.FlutterFragment
import com.bramenia.tutor.helper.hasPolicyChanged
import com.bramenia.tutor.helper.VersionHelper
import com.android.volley.Request
import com.bramenia.tutor.infra.api.base.ApiResponse
import com.bramenia.tutor.infra.api.base.NetApiException
import com.bramenia.tutor.infra.api.callback.DefaultResponseListener
import com.bramenia.tutor.infra.avatar.AvatarUtils
import com.bramenia.tutor.infra.avatar.ImageLoader
import com.bramenia.tutor.infra.debug.LogEvent
import com.bramenia.tutor.infra.frog.FrogLoggers
import com.bramenia.tutor.infra.model.user.User
import com.bramenia.tutor.infra.network.domainretry.DomainManager
import com.bramenia.tutor.infra.router.Router
import com.bramenia.tutor.module.lessonlist.base.listops.CallbackHelper
import com.bramenia.tutor.module.usercenter.account.AccountInfoFragment
import com.zensazo.tutor.R
import kotlinx.android.synthetic.main.tutor_fragment_user_center.*

class UserCenterFragment : BaseViewFragment(), CustomerServiceUnreadListener,
    CallbackHelper.Callback2 {

    // One listener instance holding this fragment is shared by every section item wired in
    // setupClickListeners.
    private val clickListener = SectionClickListener(this)

    // Created lazily on first use, which is the first onResume; the service may return null, so
    // each use goes through a safe call.
    private val csUnreadHelper: CustomerServiceUnreadHelper? by lazy {
        ServiceLocator.getCustomerServiceApi().createUnreadHelper(this)
    }

    override val layoutId: Int get() = R.layout.tutor_fragment_user_center

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupClickListeners()
        // initBackdoor only attaches an avatar click handler when the debug config is on.
        initBackdoor()
    }

    private fun setupClickListeners() {
        myAccountContainer.setOnClickListener(clickListener)
        balanceItemView.setOnClickListener(clickListener)
        userCoinMallItemView.setOnClickListener(clickListener)
        ordersItemView.setOnClickListener(clickListener)
        teacherMomentItemView.setOnClickListener(clickListener)
        offlineReplayItemView.setOnClickListener(clickListener)
        assessmentItemView.setOnClickListener(clickListener)
        messageItemView.setOnClickListener(clickListener)
        customerServiceItemView.setOnClickListener(clickListener)
        settingItemView.setOnClickListener(clickListener)
    }

    internal fun launchMyAccountPage() {
        // Does nothing when there is no current user; otherwise the isOpenCreditH5 flag picks
        // between a web page under the web pool base URL and the native AccountInfoFragment.
        val user = UserHelper.getCurrentUser() ?: return
        if (user.isOpenCreditH5) {
            val url = DomainManager.getInstance().getWebPool().getBaseUrl() + "/native/my-level"
            Router.routeFromFragment(
                this,
                WebViewLinks.openWebViewUri,
                ServiceLocator.getWebViewRouterApi().createWebViewBundle(url, "")
            )
        } else {
            launch(AccountInfoFragment::class.java, null)
        }
    }

    internal fun launchTeacherMomentPage() {
        // Only the Flutter path passes a request code, so only it triggers the notification
        // refresh in onActivityResult; the native timeline fragment is launched without one.
        if (FlutterEnv.isEnabled()) {
            // request code 110 refreshes the notification state when the page returns
            launch(FlutterFragment::class.java, FlutterFragment.createBundle("/timeline"), 110)
            LogEvent.create("/userCenterFragment/launchToFlutterTeacherMoment").send()
        } else {
            launch(ServiceLocator.getTimelineApi().getTeacherMomentFragmentClass(), null)
        }
    }

    internal fun launchOfflineCache() {
        launch(ServiceLocator.getOfflineCacheApi().getOfflineCacheFragmentClass(), null)
    }

    internal fun launchCoinPage() {
        // The coin mall URL is built on the web pool base URL, and the page title comes from
        // string resources.
        val url = DomainManager.getInstance().getWebPool().getBaseUrl() + "/coin-mall"
        val title = ResourceUtils.getString(R.string.tutor_user_coin_mall)
        val bundle = ServiceLocator.getWebViewRouterApi().createWebViewBundle(url, title)
        Router.routeFromFragment(this, WebViewLinks.openWebViewUri, bundle)
    }

    override fun onResume() {
        super.onResume()
        // The unread helper is started before the summary is drawn; showUserCenter sends a user
        // refresh request on every resume.
        csUnreadHelper?.start()
        showUserCenter()
        updateInviteFreshEntrance()
    }

    override fun onPause() {
        // Stopped before super so it mirrors the start in onResume.
        csUnreadHelper?.stop()
        super.onPause()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // Request code 101 redraws and scrolls to the top only on RESULT_OK; codes other than
            // 101 and 110 fall through to super.
            101 -> if (resultCode == Activity.RESULT_OK) {
                showUserCenter()
                scrollRootView.fullScroll(View.FOCUS_UP)
            }
            // Code 110 refreshes notifications whatever the result code was.
            110 -> TutorNotificationChecker.refresh(true)
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCustomerServiceUnreadChanged(unreadCount: Int, showRedDot: Boolean) {
        // Only the count is shown; the showRedDot flag is ignored, and the safe call skips the
        // update when the view is gone.
        customerServiceItemView?.setLargeRedDot(unreadCount)
    }

    // A broadcast with either action reaches onBroadcastReceived, which redraws the summary.
    override val broadcastActions: Array<String> get() {
        return arrayOf(
            "TutorNotificationChecker.TUTOR_NOTIFICATION_UPDATE_ACTION",
            "TutorNotificationChecker.TUTOR_NOTIFICATION_UPDATE_POLICY_ACTION"
        )
    }

    override fun onBroadcastReceived(context: Context, intent: Intent) {
        super.onBroadcastReceived(context, intent)
        updateSummary()
    }

    // Runs without any network call: the invite entrance is always re-evaluated, but the name and
    // description are updated only when a current user exists.
    override fun execute() {
        updateInviteFreshEntrance()
        val user = UserHelper.getCurrentUser() ?: return
        updateUserNameAndDesc(user)
    }

    private fun showUserCenter() {
        // The summary is drawn from current local state first, so the screen is filled in before
        // the network answers; logged-out users get no refresh at all.
        updateSummary()
        if (!UserHelper.isLoggedIn()) {
            return
        }
        // Both callbacks check isAdded because the response can arrive after the fragment has been
        // detached. Success also re-evaluates the invite entrance, since it depends on the user's
        // grade; failure still redraws the summary.
        UserHelper.refreshCurrentUser(activity, object : DefaultResponseListener(false) {
            override fun onSuccess2(request: Request<ApiResponse>, response: ApiResponse) {
                if (isAdded) {
                    updateSummary()
                    updateInviteFreshEntrance()
                }
            }

            override fun onFailure(request: Request<ApiResponse>, exception: NetApiException) {
                super.onFailure(request, exception)
                if (isAdded) {
                    updateSummary()
                }
            }
        })
        // These refreshes are fired without waiting for their results here.
        ServiceLocator.getUserInfoApi().refresh()
        TutorNotificationChecker.refresh(false)
    }

    private fun updateSummary() {
        // Guarded because broadcasts and network callbacks can call this while the fragment has no
        // view.
        if (!isAdded || view == null) {
            return
        }
        if (!UserHelper.isLoggedIn()) {
            updateViewUnLoginState()
            return
        }
        // A logged-in state with no cached user leaves the views as they were.
        val user = UserHelper.getCurrentUser() ?: return
        updateUserNameAndDesc(user)
        AvatarUtils.displayAvatarDefault(user.avatar, avatarView)
        levelView.userLevel = user.userCreditLevel
        myAccountRightArrow.visibility = View.VISIBLE

        val summary = TutorNotificationChecker.getTutorNotificationSummary()
        balanceItemView.setSmallRedDot(summary.unreadCouponCount > 0)
        // A news count above zero shows the large dot and hides the small one; for example, news 0
        // and moments 2 show only the small dot.
        teacherMomentItemView.setLargeRedDot(summary.unreadNewsCount)
        teacherMomentItemView.setSmallRedDot(summary.unreadNewsCount <= 0 && summary.unreadMomentCount > 0)
        // The message badge adds the message service count to the system message count; for
        // example, 2 + 1 shows 3.
        val unreadMessageCount = ServiceLocator.messageService().getUnreadCount() + summary.unreadSystemMessageCount
        messageItemView.setLargeRedDot(unreadMessageCount)
        // Lets the home activity recompute its own badges after these counts change.
        if (activity is HomeActivity) {
            (activity as HomeActivity).updateRedPoints()
        }
        // The settings dot shows when the policy has changed or the app version is not up to date.
        if (!hasPolicyChanged() && VersionHelper.isVersionUpToDate()) {
            settingItemView.setSmallRedDot(false)
        } else {
            settingItemView.setSmallRedDot(true)
        }
        assessmentItemView.visibility = if (user.isWithAssessmentRecords) View.VISIBLE else View.GONE
    }

    private fun updateUserNameAndDesc(user: User) {
        nameView?.text = user.nickname
        // When the school name is null or blank, only the grade name is shown; otherwise the grade
        // and school names are joined with no separator.
        nameDesc?.text = if (user.school?.name.isNullOrBlank()) {
            user.grade?.name
        } else {
            user.grade?.name + "" + user.school?.name
        }
    }

    // Resets every user-specific view and shows a fixed login prompt in place of the description.
    private fun updateViewUnLoginState() {
        assessmentItemView.visibility = View.GONE
        myAccountRightArrow.visibility = View.GONE
        nameView.text = ""
        nameDesc.text = "登录/注册后使用更多功能"
        avatarView.setImageResource(R.drawable.tutor_my_avatar_default_round)
        levelView.userLevel = 0
    }

    private fun updateInviteFreshEntrance() {
        // Skipped when the fragment is not added. Each time the entrance is shown, a display event
        // is logged with the config type.
        if (!isAdded) {
            return
        }
        val config = InviteFreshConfigHelper.getConfig()
        if (shouldShowInviteFreshEntrance(UserHelper.getGradeId(), config)) {
            FrogLoggers.create(null).withParam("abType", config.type).sub("/event/personal/recommendDisplay")
            // Type 1 uses the text cell, and any other value uses the image banner.
            if (config.type == 1) {
                showInviteFreshItemCellStyle(config)
            } else {
                showInviteFreshImageStyle(config)
            }
        } else {
            removeInviteRefreshView()
        }
    }

    private fun shouldShowInviteFreshEntrance(gradeId: Int, config: InviteFreshConfig): Boolean {
        // Requires login and a grade list that contains the user's grade; a null gradeIds list
        // yields false because of the == true comparison.
        return UserHelper.isLoggedIn() && config.gradeIds?.contains(gradeId) == true
    }

    private fun showInviteFreshItemCellStyle(inviteConfig: InviteFreshConfig) {
        // The spacer height is converted from dp to pixels: 15dp at density 3 gives 45px. The
        // image style uses 11dp instead.
        emptyViewForInviteFreshCell.layoutParams.height =
            (15 * ApplicationHelper.getInstance().resources.displayMetrics.density).toInt()
        inviteFreshTitle.text = inviteConfig.title
        inviteFreshDesc.text = inviteConfig.desc
        inviteFreshEntrance.visibility = View.VISIBLE
        inviteFreshImageEntrance.visibility = View.GONE
        // Setting the listener replaces the previous one, so repeated calls do not stack handlers.
        inviteFreshEntrance.setOnClickListener {
            onInviteFreshClicked(inviteConfig.type, inviteConfig.url)
        }
    }

    private fun showInviteFreshImageStyle(inviteConfig: InviteFreshConfig) {
        emptyViewForInviteFreshCell.layoutParams.height =
            (11 * ApplicationHelper.getInstance().resources.displayMetrics.density).toInt()
        val screenWidth = ScreenUtils.getScreenWidth()
        // The 1200 threshold is compared against the screen width in pixels.
        val isWideScreen = screenWidth > 1200
        // For example, a 1080px screen with a 48px margin gives a width of 984 and a height of
        // int(984*0.204) = 200. On a wide screen at density 3.5, the height becomes 245 and the
        // width int(245/0.204) = 1200.
        var imageWidth = screenWidth -
            ResourceUtils.getDimensionPixelSize(R.dimen.tutor_common_horizontal_margin_new) * 2
        // the banner image keeps a height/width ratio of 0.204
        var imageHeight = (imageWidth * 0.204).toInt()
        if (isWideScreen) {
            // on wide screens the height is capped at 70dp and the width follows the ratio
            imageHeight = (70 * ApplicationHelper.getInstance().resources.displayMetrics.density).toInt()
            imageWidth = (imageHeight / 0.204).toInt()
        }
        inviteFreshImageEntrance.layoutParams.width = imageWidth
        inviteFreshImageEntrance.layoutParams.height = imageHeight
        inviteFreshImageEntrance.visibility = View.VISIBLE
        inviteFreshEntrance.visibility = View.GONE
        ImageLoader.load(inviteConfig.imageUrl, inviteFreshImageEntrance)
        inviteFreshImageEntrance.setOnClickListener {
            onInviteFreshClicked(inviteConfig.type, inviteConfig.url)
        }
    }

    internal fun onInviteFreshClicked(type: Int, url: String) {
        // The click is logged with the config type before routing to the web page.
        FrogLoggers.create(null).withParam("abType", type).sub("/click/personal/recommend")
        gotoInviteFreshDetail(url)
    }

    private fun gotoInviteFreshDetail(url: String) {
        Router.routeFromFragment(
            this,
            WebViewLinks.openWebViewUri,
            ServiceLocator.getWebViewRouterApi().createWebViewBundle(url, null)
        )
    }

    // Hides both entrance styles so neither the cell nor the banner stays visible.
    private fun removeInviteRefreshView() {
        inviteFreshEntrance.visibility = View.GONE
        inviteFreshImageEntrance.visibility = View.GONE
    }

    private fun initBackdoor() {
        // Only with the debug config: tapping the avatar opens a debug menu page under the web
        // pool base URL.
        if (Config.getDebug()) {
            avatarView.setOnClickListener {
                Router.routeFromFragment(
                    this,
                    WebViewLinks.openWebViewUri,
                    ServiceLocator.getWebViewRouterApi().createWebViewBundle(
                        DomainManager.getInstance().getWebPool().getBaseUrl() + "/h5/debugmenu/index", ""
                    )
                )
            }
        }
    }

    companion object
}
