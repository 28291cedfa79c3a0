package com.bramenia.android.mediator.navigation

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.bramenia.android.mediator.uri.UriRouter
import java.io.Serializable

/**
 * Every route method defaults to a plain Fragment class with an empty Bundle, so implementers
 * override only the routes they support.
 */
interface FragmentRouter {

    /**
     * Callers get Fragment::class.java back when no implementation handles the serializable, so
     * they should not assume a concrete screen.
     */
    fun routeForSerializable(serializable: Serializable?, payCenter: Boolean): Pair<Class<out Fragment>, Bundle> {
        return Fragment::class.java to Bundle()
    }

    fun spreadPaymentFragmentClassToBundle(commodityType: Int,
                                           commodityId: Int,
                                           isUnify: Boolean = false,
                                           paySuccessGoBack: Boolean = false): Pair<Class<out Fragment>, Bundle> {
        return Fragment::class.java to Bundle()
    }

    fun routeByCourseType(courseType: Int,
                          courseId: Int,
                          isUnify: Boolean,
                          paySuccessGoBack: Boolean): Pair<Class<out Fragment>, Bundle> {
        return Fragment::class.java to Bundle()
    }

    fun routeByOrderType(orderTypeId: Int,
                         productId: Int,
                         isUnify: Boolean,
                         paySuccessGoBack: Boolean): Pair<Class<out Fragment>, Bundle> {
        return Fragment::class.java to Bundle()
    }

    /**
     * Implementations must supply the list of URI routers. An empty list is allowed.
     */
    val routes: List<UriRouter>

    fun registerAppIds(qqAppId: String, wxAppId: String)
}
