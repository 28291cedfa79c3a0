/*
 * Opens the coupon exchange web page when the coupon control in BalanceSummaryFragment is tapped.
 * onClick does no work itself: it builds an AspectJ join point from the static part prepared in
 * the companion init block and hands a BalanceFViewClosure to TutorAspect. handleCouponExchange
 * holds the click body and receives the listener and the view as parameters.
 */
package com.bramenia.tutor.module.balance

import android.view.View
import com.vallenix.tutor.varys.aspect.TutorAspect
import com.bramenia.android.common.bundle.addRequestCode
import com.bramenia.android.common.util.ResourceUtils
import com.bramenia.android.mediator.ServiceLocator
import com.bramenia.android.mediator.webview.WebViewLinks
import com.bramenia.tutor.infra.fragment.BaseFragment
import com.bramenia.tutor.infra.network.domainretry.DomainManager
import com.bramenia.tutor.infra.router.Router
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

internal class CouponExchangeClickListener constructor(private val fragment: BalanceSummaryFragment) : View.OnClickListener {
    // Routes the click through the tracking aspect
    override fun onClick(it: View?) {
        val point = Factory.makeJP(onClickJoinPoint, this, this, it)
        // The closure array carries the listener, the clicked view and the join point, in that
        // order.
        TutorAspect.getInstance().weaveTutor(BalanceFViewClosure(arrayOf<Any?>(this, it, point)).linkClosureAndJoinPoint(69648))
    }

    internal companion object {

        private val onClickJoinPoint: JoinPoint.StaticPart

        init {
            val factory = Factory("BalanceSummaryFragment.kt", CouponExchangeClickListener::class.java)
            onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("11", "onClick", "com.bramenia.tutor.module.balance.BalanceSummaryFragment\$setupCouponExchange\$1", "android.view.View", "it", "", "void"), 176)
        }

        @JvmStatic
        public fun handleCouponExchange(listener: CouponExchangeClickListener, it: View?, joinPoint: JoinPoint) {
            // The base comes from whatever domain set DomainManager returns at click time, so the
            // link follows a domain switch.
            val uriString = DomainManager.getDomainSet().webPageBase + "/sns/exchange"
            val extra = ServiceLocator.getWebViewRouterApi().createWebViewBundle(uriString, ResourceUtils.getString(BalanceResources.string.tutor_exchange_coupon))
            // Request code 131 is attached to the bundle before routing from the owning fragment.
            Router.routeFromFragment(listener.fragment as BaseFragment, WebViewLinks.openWebViewUri, addRequestCode(extra, 131))
            // The event is logged after routing.
            listener.fragment.frogLogger.event("exchangeCoupon")
        }
    }
}
