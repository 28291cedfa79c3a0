/*
 * Routes a click on one of the user-center entries to its destination. onSingleClick first sends a
 * logged-out user to the login page, then compares the clicked view with the entries looked up in
 * the fragment's current view. Most matches log a click event through FrogUtils before opening a
 * page through the fragment's launch methods or through Router.
 */
package com.bramenia.tutor.module.usercenter

import android.view.View
import android.widget.RelativeLayout
import com.vallenix.tutor.user.helper.UserHelper
import com.bramenia.android.common.util.ThrottledClickListener
import com.bramenia.android.mediator.ServiceLocator
import com.bramenia.android.mediator.customerservice.CustomerServiceUris
import com.bramenia.android.mediator.orderresult.OrderListUris
import com.bramenia.tutor.R
import com.bramenia.tutor.infra.frog.FrogUtils
import com.bramenia.tutor.infra.router.Router
import com.bramenia.tutor.infra.widget.business.SettingItemView
import com.bramenia.tutor.module.assessment.AssessmentRecordListFragment
import com.bramenia.tutor.module.systemnotification.SystemNotificationFragment

class SectionClickListener(private val fragment: UserCenterFragment) : ThrottledClickListener() {
    /**
     * Called through ThrottledClickListener; the login check runs before any entry lookup, so no
     * event is logged for a logged-out user.
     */
    override fun onSingleClick(v: View?) {
        // Every section requires a logged-in user; otherwise open the login page instead.
        if (!UserHelper.isLoggedIn()) {
            UserHelper.openLogin(fragment, null)
            return
        }

        // If the fragment has no view, every branch value below is null, so a non-null v matches
        // nothing and the click does nothing.
        val view = fragment.view
        // Each branch compares v by equality with a view found by id on every click, in order. The
        // first equal one wins, and a view not listed here falls through with no action.
        when (v) {
            view?.findViewById<RelativeLayout>(R.id.myAccountContainer) -> {
                FrogUtils.getInstance().click("/click/personal/myPersonalPage")
                fragment.launchMyAccountPage()
            }
            view?.findViewById<SettingItemView>(R.id.balanceItemView) -> {
                FrogUtils.getInstance().click("/click/personal/MoneyandCoupon")
                // The destination fragment class comes from ServiceLocator's tab source and is
                // launched with no arguments.
                fragment.launch(ServiceLocator.getTabSource().fragmentClass, null)
            }
            view?.findViewById<SettingItemView>(R.id.userCoinMallItemView) -> {
                FrogUtils.getInstance().click("/click/personal/myCoin")
                fragment.launchCoinPage()
            }
            view?.findViewById<SettingItemView>(R.id.ordersItemView) -> {
                FrogUtils.getInstance().click("/click/personal/myOrder")
                // The order list is opened through Router with a URI rather than by fragment
                // class.
                Router.routeFromFragment(fragment, OrderListUris.orderListUri, null)
            }
            view?.findViewById<SettingItemView>(R.id.assessmentItemView) -> {
                FrogUtils.getInstance().click("/click/personal/assessment")
                fragment.launch(AssessmentRecordListFragment::class.java, null)
            }
            view?.findViewById<SettingItemView>(R.id.teacherMomentItemView) -> {
                FrogUtils.getInstance().click("/click/personal/moment")
                fragment.launchTeacherMomentPage()
            }
            view?.findViewById<SettingItemView>(R.id.offlineReplayItemView) -> {
                // This entry logs no click event, unlike the others.
                fragment.launchOfflineCache()
            }
            view?.findViewById<SettingItemView>(R.id.messageItemView) -> {
                FrogUtils.getInstance().click("/click/personal/chatList")
                fragment.launch(SystemNotificationFragment::class.java, null)
            }
            view?.findViewById<SettingItemView>(R.id.customerServiceItemView) -> {
                FrogUtils.getInstance().click("/click/personal/service")
                Router.routeFromFragment(fragment, CustomerServiceUris.getCustomerServiceUri(false), null)
            }
            view?.findViewById<SettingItemView>(R.id.settingItemView) -> {
                FrogUtils.getInstance().click("/click/personal/setting")
                fragment.launch(SettingFragment::class.java, null)
            }
        }
    }
}
