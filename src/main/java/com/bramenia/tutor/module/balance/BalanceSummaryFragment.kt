/*
 * Shows the user's balance, a balance-history row, the coupon count and a coupon-exchange row. On
 * view creation each row gets its title and click handler, then refreshState reloads the user and,
 * unless the user is blacklisted outside the tutor product, refreshes the notification summary and
 * fills in the balance and coupon descriptions. Returning pages trigger the same full refresh,
 * while notification-update broadcasts repaint only the coupon count. The update methods check
 * isAdded because they run from asynchronous callbacks that may land after the fragment is
 * detached.
 */
package com.bramenia.tutor.module.balance

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.vallenix.tutor.app.helper.TutorNotificationChecker
import com.vallenix.tutor.base.fragment.BaseViewFragment
import com.vallenix.tutor.user.helper.UserHelper
import com.bramenia.android.common.bundle.BundleUtils
import com.bramenia.android.common.helper.AppInfoHelper
import com.bramenia.android.common.text.builder.SpannableBuilder
import com.bramenia.android.common.util.ApplicationHelper
import com.bramenia.android.common.util.ResUtils
import com.bramenia.android.mediator.ServiceLocator
import com.bramenia.android.mediator.coupon.CouponRoutes
import com.bramenia.tutor.infra.api.helper.ApiErrorHelper
import com.bramenia.tutor.infra.frog.FrogLoggers
import com.bramenia.tutor.infra.router.Router
import kotlinx.android.synthetic.main.tutor_fragment_balance_summary.*

class BalanceSummaryFragment : BaseViewFragment() {
    internal val frogLogger = FrogLoggers.create("MoneyAndCoupon")

    // Evaluated once on first use and kept for the fragment's lifetime; refreshState queries
    // AppInfoHelper directly instead of reading this value.
    private val hostIsTutor by lazy {
        AppInfoHelper.isTutorProduct()
    }

    override val layoutId: Int get() {
        return BalanceResources.layout.tutor_fragment_balance_summary
    }

    override val broadcastActions: Array<String> get() {
        return arrayOf("TutorNotificationChecker.TUTOR_NOTIFICATION_UPDATE_ACTION")
    }

    // Setup runs before refreshState, so the coupon row first shows the already cached summary and
    // is repainted once the refresh finishes.
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupBalanceLabel()
        setupBalanceHistory()
        setupCoupon()
        setupCouponExchange()
        refreshState()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Pages opened from this screen use request code 131; refresh when they return
        when (requestCode) {
            131 -> refreshState()
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    // Only the coupon description is refreshed here; the balance text changes only through
    // refreshState.
    override fun onBroadcastReceived(context: Context, intent: Intent) {
        super.onBroadcastReceived(context, intent)
        updateCouponStatus()
    }

    private fun launchCouponListPage() {
        Router.routeFromFragment(this, CouponRoutes.getCouponListRoute(),
                BundleUtils.withRequestCode(ServiceLocator.getCouponService().createShowCouponUseBundle(), 131))
    }

    private fun setupBalanceLabel() {
        balance.setTitle(ResUtils.getString(BalanceResources.string.tutor_balance_label, if (hostIsTutor) "" else ""))
    }

    // Leaves the previous description in place when the fragment is detached, there is no local
    // user, or the user has no display text.
    private fun updateBalanceStatus() {
        if (!isAdded) {
            return
        }
        val localUser = ServiceLocator.getUserService().getLocalUser()
        if (localUser == null) {
            return
        }
        val displayText = localUser.balanceDisplayText
        if (displayText == null) {
            return
        }
        balance.setDesc(displayText)
    }

    private fun setupBalanceHistory() {
        balanceHistory.setTitle(ResUtils.getString(BalanceResources.string.tutor_balance_list_label, if (hostIsTutor) "" else ""))
        balanceHistory.setOnClickListener {
            launch(BalanceTransactionListFragment::class.java, null, 131)
            frogLogger.click("detail")
        }
    }

    private fun setupCoupon() {
        coupon.setTitle(ResUtils.getString(BalanceResources.string.tutor_coupon_label, if (hostIsTutor) "" else ""))
        coupon.setOnClickListener {
            launchCouponListPage()
            frogLogger.click("myCoupon")
        }
        updateCouponStatus()
    }

    private fun setupCouponExchange() {
        couponExchange.setTitle(ResUtils.getString(BalanceResources.string.tutor_exchange_coupon_label, if (hostIsTutor) "" else ""))
        couponExchange.setOnClickListener(CouponExchangeClickListener(this))
    }

    private fun refreshState() {
        // Both branches run inside the refresh callback, so the blacklist check reads the freshly
        // reloaded user.
        ServiceLocator.getUserService().refreshUser(activity) {
            val localUser = UserHelper.getCurrentUser()
            // The blacklist case is handled only outside the tutor product, and in that case the
            // balance and coupon rows are not updated.
            if (localUser != null && !AppInfoHelper.isTutorProduct() && localUser.isInBlackList) {
                ServiceLocator.getBlackListService().handleBlackListUser(ApplicationHelper.getInstance())
            } else {
                // On success both rows are repainted. On failure only an error toast is shown, and
                // the old descriptions stay.
                TutorNotificationChecker.refreshWithCallbacks(true, {
                    updateBalanceStatus()
                    updateCouponStatus()
                }, {
                    ApiErrorHelper.showErrorToast()
                })
            }
        }
    }

    private fun updateCouponStatus() {
        if (!isAdded) {
            return
        }
        val couponSummary = TutorNotificationChecker.getTutorNotificationSummary()
        // Example: 3 valid coupons with 1 unread shows "3" in C017, and with 0 unread shows "3" in
        // Gray_05. With 0 valid coupons the description is empty, whatever the unread count.
        val desc: CharSequence = if (couponSummary.validCouponCount > 0) {
            val desc2 = SpannableBuilder.createFrom(couponSummary.validCouponCount.toString())
            desc2.setColor(ResUtils.getColor(
                    if (couponSummary.unreadCouponCount > 0)
                        BalanceResources.color.tutor_color_std_C017
                    else
                        BalanceResources.color.tutor_color_std_Gray_05))
            desc2.text
        } else {
            ""
        }
        coupon.setDesc(desc)
    }

    companion object
}
