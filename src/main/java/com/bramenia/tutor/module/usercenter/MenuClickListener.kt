/*
 * Sends clicks on the user-center menu rows to their screens. Every click first checks login. When
 * the user is logged out, the listener opens the login screen instead, whichever row was tapped.
 * Otherwise it compares the clicked view against each row view the fragment has cached and takes
 * the first match. Most matched rows log a click path and then open a screen, using one of three
 * routes: a fragment class, a mediator route, or a method on the fragment.
 */
package com.bramenia.tutor.module.userCenter

import android.view.View

import com.vallenix.tutor.base.fragment.BaseFragment
import com.vallenix.tutor.infra.user.UserManager
import com.vallenix.tutor.model.user.User
import com.vallenix.tutor.support.network.domainretry.DomainManagerFactory
import com.vallenix.tutor.support.stat.ClickLogger
import com.bramenia.android.mediator.Mediator
import com.bramenia.android.mediator.order.OrderRouter
import com.bramenia.android.mediator.service.CustomerServiceRouter
import com.bramenia.android.mediator.web.WebArguments
import com.bramenia.android.mediator.web.WebRouter
import com.bramenia.tutor.R
import com.bramenia.tutor.module.assessment.AssessmentFragment
import com.bramenia.tutor.module.login.ui.LoginFragment
import com.bramenia.tutor.module.userCenter.account.AccountFragment

internal class MenuClickListener(private val fragment: UserCenterFragment): View.OnClickListener {

    override fun onClick(v: View?) {
        // While logged out, every click starts LoginFragment for a result with request code 101
        // and returns before the row is matched, so no click path is logged.
        if (!UserManager.isLoggedIn()) {
            fragment.startFragmentForResult(LoginFragment::class.java, null, 101)
            return
        }
        // Rows are matched by equality with the fragment's cached views, tried in this order; a
        // null view or one matching no row does nothing.
        if (v == fragment.findCachedViewById(R.id.myAccountContainer)) {
            ClickLogger.prepare()
            ClickLogger.logClick("/click/personal/myPersonalPage")
            // If no current user is returned despite the login check, the click ends here, after
            // the path has already been logged.
            val user: User = UserManager.getCurrentUser() ?: return
            // With the credit H5 flag set, the account row opens a web page instead of
            // AccountFragment. Its address is the web domain's base URL with /native/my-level
            // appended, so a base B gives B/native/my-level.
            if (user.isOpenCreditH5()) {
                val credit = DomainManagerFactory.getInstance().getWebDomain()
                val url = credit.getBaseUrl() + "/native/my-level"
                val route = WebRouter.getRoute()
                com.vallenix.tutor.module.router.RouterHelper.navigate(fragment, route, WebArguments.create(Mediator.getWebApi(), url, "", false, 12))
            } else {
                BaseFragment.startFragment(fragment, AccountFragment::class.java, null)
            }
        } else if (v == fragment.findCachedViewById(R.id.balanceItemView)) {
            ClickLogger.prepare()
            ClickLogger.logClick("/click/personal/MoneyandCoupon")
            // The balance screen's fragment class comes from the mediator's balance API, so this
            // listener does not import it.
            BaseFragment.startFragment(fragment, Mediator.getBalanceApi().getBalanceFragmentClass(), null)
        } else if (v == fragment.findCachedViewById(R.id.userCoinMallItemView)) {
            ClickLogger.prepare()
            ClickLogger.logClick("/click/personal/myCoin")
            // The fragment opens the coin mall itself through openCoinMall.
            fragment.openCoinMall()
        } else if (v == fragment.findCachedViewById(R.id.ordersItemView)) {
            ClickLogger.prepare()
            ClickLogger.logClick("/click/personal/myOrder")
            com.vallenix.tutor.module.router.RouterHelper.navigate(fragment, OrderRouter.getOrderListRoute(), null)
        } else if (v == fragment.findCachedViewById(R.id.assessmentItemView)) {
            ClickLogger.prepare()
            ClickLogger.logClick("/click/personal/assessment")
            BaseFragment.startFragment(fragment, AssessmentFragment::class.java, null)
        } else if (v == fragment.findCachedViewById(R.id.teacherMomentItemView)) {
            ClickLogger.prepare()
            ClickLogger.logClick("/click/personal/moment")
            BaseFragment.startFragment(fragment, Mediator.getMomentApi().getMomentListFragmentClass(), null)
        } else if (v == fragment.findCachedViewById(R.id.offlineReplayItemView)) {
            // Unlike the other rows, the offline replay row logs no click before opening its
            // screen.
            BaseFragment.startFragment(fragment, Mediator.getOfflineReplayApi().getOfflineReplayFragmentClass(), null)
        } else if (v == fragment.findCachedViewById(R.id.messageItemView)) {
            ClickLogger.prepare()
            ClickLogger.logClick("/click/personal/chatList")
            BaseFragment.startFragment(fragment, Mediator.getChatApi().getChatListFragmentClass(), null)
        } else if (v == fragment.findCachedViewById(R.id.customerServiceItemView)) {
            ClickLogger.prepare()
            ClickLogger.logClick("/click/personal/service")
            com.vallenix.tutor.module.router.RouterHelper.navigate(fragment, CustomerServiceRouter.getRoute(false), null)
        } else if (v == fragment.findCachedViewById(R.id.settingItemView)) {
            ClickLogger.prepare()
            ClickLogger.logClick("/click/personal/setting")
            // SettingsFragment has no import, so it resolves from this same package.
            BaseFragment.startFragment(fragment, SettingsFragment::class.java, null)
        }
    }

}
