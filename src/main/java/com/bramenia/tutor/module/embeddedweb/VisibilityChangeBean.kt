/*
 * Visibility-change bridge bean that defines only its visibility parameter key.
 */
package com.bramenia.tutor.module.embeddedweb

class VisibilityChangeBean : JsBridgeBean() {
    companion object {
        /**
         * 是否可视
         */
        const val PARAM_VISIBLE = "visible"
    }
}
