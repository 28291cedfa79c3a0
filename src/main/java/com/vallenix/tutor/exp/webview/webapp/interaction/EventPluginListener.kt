/*
 * Event plugin listener that overrides nothing, so the interface's default handling applies.
 */
package com.vallenix.tutor.exp.webview.webapp.interaction

import com.vallenix.tutor.live.jsinterface.plugin.LivePluginBridge

class EventPluginListener : LivePluginBridge.PluginListener
