/*
 * WebAppProvider whose show and hide hooks have empty bodies.
 */
package com.bramenia.android.mediator.i

class NoopViewCallback : WebAppProvider {
    override fun onShow() {
    }

    override fun onHide() {
    }
}
