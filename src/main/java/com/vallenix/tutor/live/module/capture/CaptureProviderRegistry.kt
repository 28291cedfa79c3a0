/*
 * Registers canvas, mask and video-view providers, and captures a view by id, reporting results
 * through a callback.
 */
package com.vallenix.tutor.live.module.capture

interface CaptureProviderRegistry {

    fun addWebCanvasProvider(vararg providers:WebCanvasProvider)

    fun setVideoMaskProvider(provider: MaskViewProvider?)
    fun addWebMaskProvider(vararg providers: MaskViewProvider)

    fun addVideoViewProvider(vararg providers: VideoViewProvider)

    /**
     * 根据 viewId 截屏
     */
    fun captureWithViewId(viewId: Int, location: IntArray?, callback: CaptureCallback?)

}
