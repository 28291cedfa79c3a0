package com.bramenia.tutor.module.balance.provider

import androidx.fragment.app.Fragment
import com.bramenia.android.mediator.tab.TabSource
import com.bramenia.android.mediator.uri.UriRouter
import com.bramenia.tutor.module.balance.BalanceSummaryFragment
import com.bramenia.tutor.module.balance.router.BalanceRouter

/**
 * Balance tab source, exposing one router and the summary fragment class that hosts the tab.
 */
class BalanceModuleProvider : TabSource {

    override fun getItems(): List<UriRouter> {
        // A fresh BalanceRouter is created on each call.
        return listOf(BalanceRouter())
    }

    override fun getFragmentClass(): Class<out Fragment> {
        return BalanceSummaryFragment::class.java
    }
}
