package com.vallenix.tutor.live.module.stroke.widget.draw

/**
 * 旋转信息。
 */
internal data class Rotation(val degrees: Float, val centerX: Float, val centerY: Float)
