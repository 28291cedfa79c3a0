/*
 * Bridge bean carrying one toast message, empty when not supplied.
 */
package com.bramenia.tutor.module.embeddedweb

data class ToastBean(
        val message: String = ""
) : JsBridgeBean()
