/*
 * Gives Java callers a static way to get the customer service uri, which CustomerServiceUris
 * builds from the pre-sale flag.
 */
package com.bramenia.android.mediator

import android.net.Uri
import com.bramenia.android.mediator.customerservice.CustomerServiceUris

/**
 * The consult entry opens the customer service chat; isPreSaleMode is true for questions asked
 * before buying.
 */
object ConsultLinks {

    @JvmStatic
    fun buildUri(isPreSaleMode: Boolean): Uri = CustomerServiceUris.getCustomerServiceUri(isPreSaleMode)
}
