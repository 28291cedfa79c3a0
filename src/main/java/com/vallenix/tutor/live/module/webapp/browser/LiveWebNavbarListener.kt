/*
 * Implements the navbar listener so that all three setters hand off to the interface's default
 * bodies, while hasNavbar always reports true.
 */
package com.vallenix.tutor.live.module.webapp.browser

import com.vallenix.tutor.live.jsinterface.plugin.ConfirmDialogPlugin
import com.vallenix.tutor.live.jsinterface.webappdata.WebNavbarTipInfo

/**
 * 始终认为存在 navbar，其余行为沿用接口默认实现
 */
class LiveWebNavbarListener internal constructor() : ConfirmDialogPlugin.NavbarListener {
    override fun setNavbarInfo(navbarInfo: WebNavbarTipInfo) {
        // Naming the interface in super<> calls its default body.
        super<ConfirmDialogPlugin.NavbarListener>.setNavbarInfo(navbarInfo)
    }

    override fun setNavbarInfoWithTrigger(navbarInfo: WebNavbarTipInfo, trigger: () -> Unit) {
        super<ConfirmDialogPlugin.NavbarListener>.setNavbarInfoWithTrigger(navbarInfo, trigger)
    }

    override fun setNavbarButton(navbarInfo: WebNavbarTipInfo, trigger: () -> Unit) {
        super<ConfirmDialogPlugin.NavbarListener>.setNavbarButton(navbarInfo, trigger)
    }

    /**
     * Fixed at true, with no dependence on any setter having been called.
     */
    override fun hasNavbar(): Boolean {
        return true
    }
}
