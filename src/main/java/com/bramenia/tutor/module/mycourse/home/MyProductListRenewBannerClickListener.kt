/*
 * Click listener for the renew banner, built on ThrottledClickListener. Each accepted click opens
 * the repurchase-entrance route, then asks the fragment to open renewal.
 */
package com.bramenia.tutor.module.mycourse.home

import android.view.View
import com.bramenia.android.common.util.ThrottledClickListener
import com.bramenia.tutor.infra.frog.RouteBuilder

class MyProductListRenewBannerClickListener(
    private val homeAspect: MyProductListFragment
): ThrottledClickListener() {
    override fun onSingleClick(v: View?) {
        RouteBuilder.create().openUrl("/click/myClass/rePurchaseEntrance")
        homeAspect.openRenew()
    }
}
