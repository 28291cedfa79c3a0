/*
 * Legacy route handler that maps both the original and the v2 order list paths to the order list
 * screen.
 */
package com.bramenia.tutor.module.order.route

import android.net.Uri
import androidx.fragment.app.Fragment
import com.bramenia.tutor.infra.router.LegacyRouteHandler
import com.bramenia.tutor.infra.router.UriHelper
import com.bramenia.tutor.module.order.OrderListFragment

class OrderListRoute : LegacyRouteHandler(true, UriHelper.buildUris("tutor/user/order/list", "tutor/v2/user/order/list")) {

    /**
     * Ignores the uri, even when null, so either registered path opens OrderListFragment.
     */
    override fun getFragmentClass(uri: Uri?): Class<out Fragment>? {
        return OrderListFragment::class.java
    }

}
