/*
 * Receives the page's top-bar transition settings as one nullable bean per update.
 */
package com.bramenia.tutor.module.webview.jsinterface.callback

import com.bramenia.tutor.module.webview.jsinterface.bean.TopBarTransitionBean

/**
 * Top bar fading as the page scrolls (JS bridge "setTopBarTransition").
 */
interface TopBarTransitionDelegate {
    fun onTransitionUpdated(bean: TopBarTransitionBean?)
}
