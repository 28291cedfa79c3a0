/*
 * Navigation delegate for the web app SDK plugin, with no overridden behavior.
 */
package com.vallenix.tutor.exp.webview.webapp.interaction

import com.vallenix.tutor.live.jsinterface.plugin.WebAppSdkPlugin

class NavigationPluginListener : WebAppSdkPlugin.WebAppSdkDelegate
