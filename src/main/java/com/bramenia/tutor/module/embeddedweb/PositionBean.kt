/*
 * Immutable rectangle described by four float ratios: x, y, width and height.
 */
package com.bramenia.tutor.module.embeddedweb

import com.vallenix.tutor.common.model.BaseData

data class PositionBean(val xRatio: Float, val yRatio: Float, val widthRatio: Float, val heightRatio: Float): BaseData()
