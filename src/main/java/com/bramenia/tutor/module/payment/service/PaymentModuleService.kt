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
    * Only LessonOrderPayRoute is registered as a uri route here.
    */
   override val routes: List<UriRouter>
       get() = listOf(
           LessonOrderPayRoute()
       )

    /**
     * Any serializable payload, null included, is handed to LessonOpenOrderFragment.createBundle
     * unchecked.
     */
    override fun routeForSerializable(data: Serializable?, finishWhenBack: Boolean): Pair<Class<out Fragment>, Bundle> {
        return LessonOpenOrderFragment::class.java to LessonOpenOrderFragment.createBundle(data, finishWhenBack)
    }

    /**
     * Each of the next three methods pairs a fragment class with a bundle built from courseId,
     * skuId and the two finish flags.
     */
    override fun spreadPaymentFragmentClassToBundle(courseId: Int, skuId: Int, finishWhenExit: Boolean, finishWhenPaidSuccess: Boolean): Pair<Class<out Fragment>, Bundle> {
        return SpreadOrderFragment::class.java to SpreadOrderFragment.newArguments(courseId, skuId, finishWhenExit, finishWhenPaidSuccess)
    }

    /**
     * Despite the name, no course type is checked; this always returns EarnestOrderFragment.
     */
    override fun routeByCourseType(courseId: Int, skuId: Int, finishWhenExit: Boolean, finishWhenPaidSuccess: Boolean): Pair<Class<out Fragment>, Bundle> {
        return EarnestOrderFragment::class.java to EarnestOrderFragment.buildArgs(courseId, skuId, finishWhenExit, finishWhenPaidSuccess)
    }

    /**
     * Despite the name, no order type is checked; this always returns TransferSpreadOrderFragment.
     */
    override fun routeByOrderType(courseId: Int, skuId: Int, finishWhenExit: Boolean, finishWhenPaidSuccess: Boolean): Pair<Class<out Fragment>, Bundle> {
        return TransferSpreadOrderFragment::class.java to TransferSpreadOrderFragment.newBundle(courseId, skuId, finishWhenExit, finishWhenPaidSuccess)
    }

    override fun registerAppIds(qqAppId: String, wxAppId: String) {
        // Both app ids go into one PaymentConfig, so they are set together at init.
        PaymentHelper.init(PaymentAppIds(qqAppId, wxAppId))
    }
}
