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
     * through getExtraItems.
     */
    override fun getItems(): List<UriRouter> = listOf(
        OrderDetailRouter()
    )

    override fun getExtraItems(): List<UriRouter> = listOf(OrderListRoute())

    /**
     * The module's default fragment is the order list, the same class OrderListRoute opens.
     */
    override fun getFragmentClass(): Class<out Fragment> = OrderListFragment::class.java

    override fun getResultFragment(
        isOrderSubmitted: Boolean,
        isPaySuccess: Boolean,
        amount: Int,
        subjectId: Int
    ): Pair<Class<out Fragment>, Bundle> {
        // Argument order differs from this method's parameters (amount and subjectId first); keep
        // it matched to createArguments, since the swapped booleans would still compile.
        return TransferLessonResultFragment::class.java to
                TransferLessonResultFragment.createArguments(amount, subjectId, isPaySuccess, isOrderSubmitted)
    }
}
