/*
 * Answers the confirm-dialog plugin's navbar query by always reporting a navbar.
 */
package com.bramenia.tutor.primary.module.video.exercise.webapp

import com.vallenix.tutor.live.jsinterface.plugin.ConfirmDialogPlugin

class NavbarCallback : ConfirmDialogPlugin.NavbarListener {
    override fun hasNavbar() = true
}
