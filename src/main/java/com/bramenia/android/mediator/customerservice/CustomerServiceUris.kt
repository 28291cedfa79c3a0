/*
 * Builds native addresses for the customer service message page, returned either as a string or as
 * a Uri.
 */
package com.bramenia.android.mediator.customerservice

import android.net.Uri
import com.bramenia.android.common.helper2.toNativeUri
import com.bramenia.android.common.helper2.toNativeUrl

object CustomerServiceUris {

    private val customerServiceUri = toNativeUri("tutor/user/message/customerService")

    @JvmStatic
    fun getCustomerServicePath(isPreSaleMode: Boolean): String {
        // A true flag yields the query isPreSaleMode=true, and false yields isPreSaleMode=false.
        return toNativeUrl("tutor/user/message/customerService?isPreSaleMode=$isPreSaleMode")
    }

    @JvmStatic
    fun getCustomerServiceUri(isPreSaleMode: Boolean): Uri {
        return toNativeUri(getCustomerServicePath(isPreSaleMode))
    }

}
