/*
 * Registers the balance module as a tab source, exposing a single URI router and naming
 * BalanceSummaryFragment as the fragment class for the tab.
 */
package com.bramenia.tutor.module.balance.provider

import androidx.fragment.app.Fragment
import com.bramenia.android.mediator.tab.TabSource
import com.bramenia.android.mediator.uri.UriRouter
import com.bramenia.tutor.module.balance.BalanceSummaryFragment
import com.bramenia.tutor.module.balance.router.BalanceRouter

class BalanceModuleProvider : TabSource {

    override val items: List<UriRouter>
        // A fresh BalanceRouter is created on each read.
        get() = listOf(BalanceRouter())

    override val fragmentClass: Class<out Fragment>
        get() = BalanceSummaryFragment::class.java
}
