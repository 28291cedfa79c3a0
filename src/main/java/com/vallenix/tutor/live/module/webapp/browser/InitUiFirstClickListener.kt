/*
 * Forwards each click to onClose on the browser's callbackP; the click does nothing while
 * callbackP is null.
 */
package com.vallenix.tutor.live.module.webapp.browser

import android.view.View

class InitUiFirstClickListener(private val browser: LiveWebAppBrowser) : View.OnClickListener {
    override fun onClick(v: View?) {
        browser.callbackP?.onClose()
    }
}
