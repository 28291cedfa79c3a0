/*
 * Bridge bean holding a list of PositionBean rectangles, empty by default.
 */
package com.bramenia.tutor.module.embeddedweb

data class HorizontalBannerPositionBean(val positions: List<PositionBean> = emptyList()) : JsBridgeBean()
