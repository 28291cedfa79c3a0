/*
 * Bridge bean carrying a title and URL, both empty strings by default.
 */
package com.bramenia.tutor.module.embeddedweb

data class NavigationBean(val title: String = "", val url: String = "") : JsBridgeBean()
