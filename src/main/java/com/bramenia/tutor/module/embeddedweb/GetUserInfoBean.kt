/*
 * Bridge bean with no payload of its own; its companion holds this request's error codes.
 */
package com.bramenia.tutor.module.embeddedweb

class GetUserInfoBean() : JsBridgeBean() {
    companion object {
        const val ERROR_OTHER = 5300

        const val ERROR_NOT_LOGIN = 5301

        const val ERROR_TRIAL_USER = 5302
    }

}
