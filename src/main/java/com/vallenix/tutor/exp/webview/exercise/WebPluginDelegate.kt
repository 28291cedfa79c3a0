/*
 * Empty web room plugin delegate, constructible only within this module.
 */
package com.vallenix.tutor.exp.webview.exercise

import com.vallenix.tutor.live.jsinterface.plugin.WebRoomPlugin

class WebPluginDelegate internal constructor() : WebRoomPlugin.Delegate
