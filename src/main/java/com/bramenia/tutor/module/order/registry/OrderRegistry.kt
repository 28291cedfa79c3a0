package com.bramenia.tutor.module.order.registry

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.bramenia.android.mediator.orderresult.ResultFragmentSource
import com.bramenia.android.mediator.uri.UriRouter
import com.bramenia.tutor.module.order.OrderListFragment
import com.bramenia.tutor.module.order.TransferLessonResultFragment
import com.bramenia.tutor.module.order.route.OrderDetailRouter
import com.bramenia.tutor.module.order.route.OrderListRoute

/**
 * 订单模块的 Registry，提供该模块的路由和 Fragment
 */
class OrderRegistry : ResultFragmentSource {

    /**
     * Order detail routing goes in the main items, while the list route is offered separately
     * through extraItems.
     */
    override val items: List<UriRouter>
        get() = listOf(OrderDetailRouter())

    override val extraItems: List<UriRouter>
        get() = listOf(OrderListRoute())

    /**
     * The module's default fragment is the order list, the same class OrderListRoute opens.
     */
    override fun getFragmentClass(): Class<out Fragment> = OrderListFragment::class.java

    /**
     * The transfer result page for an order: courseId is the transferred order's id and productId
     * the new order item whose result it shows; showCourseInfo shows its customer service entry.
     */
    override fun transferResultFragmentClassToBundle(
        isSuccess: Boolean,
        showCourseInfo: Boolean,
        courseId: Int,
        productId: Int
    ): Pair<Class<out Fragment>, Bundle> {
        return TransferLessonResultFragment::class.java to
                TransferLessonResultFragment.newArguments(courseId, productId, showCourseInfo)
    }
}
