/*
 * Room state delegate for the web room plugin, overriding no members.
 */
package com.vallenix.tutor.exp.webview.webapp.interaction

import com.vallenix.tutor.live.jsinterface.plugin.WebRoomPlugin

class RoomStatePluginListener : WebRoomPlugin.Delegate
