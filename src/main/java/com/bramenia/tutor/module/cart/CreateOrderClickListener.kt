/*
 * Throttled create-order handler that records the click path with the lesson ids, then asks the
 * presenter for an order only when the network is connected.
 */
package com.bramenia.tutor.module.cart

import android.view.View
import com.bramenia.android.common.helper.NetworkHelper2
import com.bramenia.android.common.util.ThrottledClickListener
import com.bramenia.android.common.util.ToastUtils
import com.bramenia.tutor.infra.frog.RouteBuilder

class CreateOrderClickListener(
    private val fragment: CartAspect,
    private val position: Int,
    private val lessonIds: MutableList<Long>
) : ThrottledClickListener() {
    override fun onSingleClick(v: View?) {
        // joinToString uses its default separator, so ids 3 and 7 become "3, 7".
        RouteBuilder.create()
            .put("lessonIds", lessonIds.joinToString())
            .openUrl("/click/shoppingCart/createOrder")
        if (!NetworkHelper2.isNetworkConnected(fragment.activity)) {
            ToastUtils.showToast(fragment.activity, R.string.tutor_api_net_error)
            return
        }
        fragment.presenter.createOpenOrder()
    }
}
