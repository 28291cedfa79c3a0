/*
 * Bridge bean with an optional redirect string and its own error codes.
 */
package com.bramenia.tutor.module.embeddedweb

data class LoginBean(val redirect: String? = null): JsBridgeBean() {
    companion object {
        const val ERROR_OTHER = 5200
        const val ERROR_LOGIN_CANCEL = 5201
    }
}
