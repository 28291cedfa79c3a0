/*
 * Builds the debug page's address from the web domain DomainManager currently holds, so it follows
 * whichever web host is active.
 */
package com.bramenia.tutor.module.usercenter.about

import android.view.View
import com.bramenia.tutor.infra.network.domainretry.DomainManager

/**
 * Test mode only: a long press on the logo opens the web debug page, from which the automated
 * tests drive the web view.
 */
internal class AutoTestLongClickListener(private val fragment: AboutFragment) : View.OnLongClickListener {

    override fun onLongClick(v: View?): Boolean {
        fragment.openAboutWebPage(DomainManager.getInstance().getWebPool().getBaseUrl() + "/h5/debugmenu/index", "")
        // Returning true consumes the long press, so a normal click does not fire as well.
        return true
    }
}
