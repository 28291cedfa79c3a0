package com.vallenix.tutor.live.module.capture

import android.graphics.Bitmap
import android.graphics.Rect

/**
 * 白板区域相关接口
 */
interface WebCanvasProvider {

    /**
     * 设置截取 canvas 的回调，参数为 bitmap 及其区域
     */
    fun setCanvasCaptureListener(listener: (Bitmap?, Rect?) -> Unit)

    /**
     * 白板可不可用
     */
    fun isCanvasAvailable(): Boolean
}
