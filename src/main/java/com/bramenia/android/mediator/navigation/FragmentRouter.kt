/*
 * Declares how order and payment screens resolve to a fragment class plus its argument Bundle.
 * Every resolving method has a default that returns the plain Fragment class with an empty Bundle,
 * so an implementer overrides only the cases it handles. routes and registerAppIds have no default
 * and must be supplied by each implementer.
 */
package com.bramenia.android.mediator.navigation

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.bramenia.android.mediator.uri.UriRouter
import java.io.Serializable

interface FragmentRouter {

    /**
     * Callers get Fragment::class.java back when no implementation handles the open order, so
     * they should not assume a concrete screen.
     */
    fun routeForSerializable(openOrder: Serializable?, shouldNotCancelWhenBack: Boolean): Pair<Class<out Fragment>, Bundle> {
        return Fragment::class.java to Bundle()
    }

    /**
     * The defaults for orderCancel and fromOrderList are declared here, and overrides inherit them
     * because Kotlin does not let an override redeclare default values.
     */
    fun spreadPaymentFragmentClassToBundle(openOrderId: Int,
                                           newOrderItemId: Int,
                                           orderCancel: Boolean = false,
                                           fromOrderList: Boolean = false): Pair<Class<out Fragment>, Bundle> {
        return Fragment::class.java to Bundle()
    }

    fun routeByCourseType(openOrderId: Int,
                          newOrderItemId: Int,
                          orderCancel: Boolean,
                          fromOrderList: Boolean): Pair<Class<out Fragment>, Bundle> {
        return Fragment::class.java to Bundle()
    }

    fun routeByOrderType(openOrderId: Int,
                         newOrderItemId: Int,
                         orderCancel: Boolean,
                         fromOrderList: Boolean): Pair<Class<out Fragment>, Bundle> {
        return Fragment::class.java to Bundle()
    }

    /**
     * Abstract, so each implementer must provide the list; AppRouter supplies an empty one.
     */
    val routes: List<UriRouter>

    fun registerAppIds(qqAppId: String, wxAppId: String)
}
