/*
 * Acts as the payment module's FragmentRouter: it exposes the lesson order pay route and answers
 * typed requests with pairs of a fragment class and an argument bundle. Each routing method hands
 * its inputs unchanged to a static factory on the chosen fragment and returns the class together
 * with the bundle that factory builds. No state is kept between calls. Separately from routing,
 * registerAppIds passes both app ids to PaymentHelper.
 */
package com.bramenia.tutor.module.payment.service

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.vallenix.payment.PaymentAppIds
import com.vallenix.payment.PaymentHelper
import com.bramenia.android.mediator.navigation.FragmentRouter
import com.bramenia.android.mediator.uri.UriRouter
import com.bramenia.tutor.module.payment.EarnestOrderFragment
import com.bramenia.tutor.module.payment.LessonOpenOrderFragment
import com.bramenia.tutor.module.payment.SpreadOrderFragment
import com.bramenia.tutor.module.payment.TransferSpreadOrderFragment
import com.bramenia.tutor.module.payment.route.LessonOrderPayRoute
import java.io.Serializable

class PaymentModuleService : FragmentRouter {
   /**
    * This is a getter, not a stored list, so each read builds a new list with a fresh
    * LessonOrderPayRoute.
    */
   override val routes: List<UriRouter>
       get() = listOf(
           LessonOrderPayRoute()
       )

    /**
     * Passes openOrder, which may be null, and the back flag straight to createBundle.
     */
    override fun routeForSerializable(openOrder: Serializable?, shouldNotCancelWhenBack: Boolean): Pair<Class<out Fragment>, Bundle> {
        return LessonOpenOrderFragment::class.java to LessonOpenOrderFragment.createBundle(openOrder, shouldNotCancelWhenBack)
    }

    /**
     * Each of the next three methods pairs a fragment class with a bundle built from the open
     * order id, the new order item id and the two flags.
     */
    override fun spreadPaymentFragmentClassToBundle(openOrderId: Int, newOrderItemId: Int, orderCancel: Boolean, fromOrderList: Boolean): Pair<Class<out Fragment>, Bundle> {
        return SpreadOrderFragment::class.java to SpreadOrderFragment.newArguments(openOrderId, newOrderItemId, orderCancel, fromOrderList)
    }

    override fun routeByCourseType(openOrderId: Int, newOrderItemId: Int, orderCancel: Boolean, fromOrderList: Boolean): Pair<Class<out Fragment>, Bundle> {
        return EarnestOrderFragment::class.java to EarnestOrderFragment.buildArgs(openOrderId, newOrderItemId, orderCancel, fromOrderList)
    }

    override fun routeByOrderType(openOrderId: Int, newOrderItemId: Int, orderCancel: Boolean, fromOrderList: Boolean): Pair<Class<out Fragment>, Bundle> {
        return TransferSpreadOrderFragment::class.java to TransferSpreadOrderFragment.newBundle(openOrderId, newOrderItemId, orderCancel, fromOrderList)
    }

    /**
     * The ids are passed by position, QQ first, so the argument order must match PaymentAppIds.
     */
    override fun registerAppIds(qqAppId: String, wxAppId: String) {
        PaymentHelper.init(PaymentAppIds(qqAppId, wxAppId))
    }
}
