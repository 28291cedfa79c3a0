/*
 * Bridge bean carrying one height ratio, 0.0 by default, plus its own error codes.
 */
package com.bramenia.tutor.module.embeddedweb

data class HeightRatioBean(val heightRatio: Double = 0.0) : JsBridgeBean() {
    companion object {
        const val ERROR_OTHER = 5100

        const val ERROR_HEIGHT_RATIO = 5110

    }

}
