/*
 * Shows the account and security settings for the current user and wires each row to the next
 * screen. The account row displays the user's identity and, when a network is available, launches
 * ModifyAccountTipFragment and opens a click route. The password row is shown only for mobile-type
 * accounts. The unregister row opens a web view on a logout page built from the web domain pool.
 * With no current user, none of the rows is filled in or made clickable.
 */
package com.bramenia.tutor.module.usercenter.security

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import com.vallenix.tutor.user.helper.UserHelper
import com.bramenia.android.common.helper.NetworkHelper2
import com.bramenia.android.common.util.ResourceUtils
import com.bramenia.android.common.util.ToastUtils
import com.bramenia.android.mediator.ServiceLocator
import com.bramenia.android.mediator.webview.WebViewLinks
import com.bramenia.tutor.ResourceIds
import com.bramenia.tutor.infra.fragment.BaseFragment
import com.bramenia.tutor.infra.frog.RouteBuilder
import com.bramenia.tutor.infra.network.domainretry.DomainManager
import com.bramenia.tutor.infra.network.domainretry.DomainProvider
import com.bramenia.tutor.infra.router.Router
import com.bramenia.tutor.infra.widget.business.SettingItemView
import com.bramenia.tutor.module.userStart.login.helper.AccountHelper
import com.zensazo.tutor.R

class AccountSecurityFragment : BaseFragment() {

    override val layoutId: Int
        get() = R.layout.tutor_fragment_account_security

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Returning here skips every findViewById and listener below, so without a user the rows
        // keep their layout defaults and do nothing when tapped.
        val user = UserHelper.getCurrentUser() ?: return
        view.findViewById<SettingItemView>(ResourceIds.ViewIds.account)!!.setDesc(user.identity)
        view.findViewById<SettingItemView>(ResourceIds.ViewIds.account)!!
                .setOnClickListener {
                    // The offline check runs before launching, so without a network the user only
                    // sees the error toast and the route is not opened.
                    if (!NetworkHelper2.isNetworkAvailable()) {
                        ToastUtils.show(ResourceUtils.getString(R.string.tutor_api_net_error))
                        return@setOnClickListener
                    }
                    launch(ModifyAccountTipFragment::class.java, null)
                    RouteBuilder.create().openUrl("/click/accountAndSafety/resetMobile")
                }
        // Only an identity detected as MOBILE gets a visible, clickable password row; for any
        // other type the row is hidden and no listener is attached.
        if (AccountHelper.detectAccountType(user.identity) != AccountHelper.AccountType.MOBILE) {
            view.findViewById<SettingItemView>(ResourceIds.ViewIds.modifyPassword)!!.visibility = View.GONE
        } else {
            view.findViewById<SettingItemView>(ResourceIds.ViewIds.modifyPassword)!!.visibility = View.VISIBLE
            view.findViewById<SettingItemView>(ResourceIds.ViewIds.modifyPassword)!!.setOnClickListener {
                launchModal(ModifyPasswordFragment::class.java, null)
                RouteBuilder.create().openUrl("/click/accountAndSafety/resetPassword")
            }
        }
        view.findViewById<LinearLayout>(ResourceIds.ViewIds.unregister)!!
                .setOnClickListener {
                    RouteBuilder.create().openUrl("/click/accountAndSafety/cancelAccount")
                    // The web view receives the logout URL and the unregister title string as its
                    // bundle; the click route is opened first.
                    Router.routeFromFragment(this,
                            WebViewLinks.openWebViewUri,
                            ServiceLocator.getWebViewRouterApi().createWebViewBundle(
                                    getLogoutUrl(),
                                    getString(R.string.tutor_unregister)))
                }
    }

    /**
     * Appends the fixed path to the web pool's base URL taken from DomainManager; a base of "X"
     * gives "X/native/user-logout".
     */
    private fun getLogoutUrl(): String {
        val domainProvider: DomainProvider = DomainManager.getInstance()
        return domainProvider.getWebPool().getBaseUrl() + "/native/user-logout"
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
