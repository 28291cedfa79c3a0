/*
 * Navbar listener for the confirm dialog plugin, using only the interface defaults.
 */
package com.vallenix.tutor.exp.webview.webapp.interaction

import com.vallenix.tutor.live.jsinterface.plugin.ConfirmDialogPlugin

class NavbarPluginListener : ConfirmDialogPlugin.NavbarListener
