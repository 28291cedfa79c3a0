/*
 * Holds the order-list route as a Uri, converted once by toNativeUri.
 */
package com.bramenia.android.mediator.orderresult

import android.net.Uri

import com.bramenia.android.common.helper2.toNativeUri

object OrderListUris {
    @JvmStatic
    val orderListUri: Uri = "tutor/v2/user/order/list".toNativeUri()
}
