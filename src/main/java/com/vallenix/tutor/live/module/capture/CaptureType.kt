/*
 * Distinguishes a mixed-screen screenshot from an annotation capture; passed to video-view
 * providers.
 */
package com.vallenix.tutor.live.module.capture

enum class CaptureType {
    /**
     * 混屏截屏
     */
    TYPE_SCREENSHOT,

    /**
     * 标注截屏
     */
    TYPE_MARK
}
