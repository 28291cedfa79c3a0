/*
 * Extends the base screen capture so views drawn over the video surface are captured too.
 * Registered providers are kept in a set. After the base processProviders step, each provider's
 * views are snapshotted from their drawing cache, placed relative to the target and appended to
 * the bubble list.
 */
package com.vallenix.tutor.live.module.capture

import android.graphics.Bitmap
import android.graphics.Rect
import com.vallenix.tutor.live.room.annotation.ServiceBindings

/**
 * 导师 QA 截屏
 */
@ServiceBindings(providers = [CaptureProviderRegistry::class, OverSurfaceViewRegistry::class])
class MentorQAScreenCapturePresenter() : ScreenCapturePresenter(), OverSurfaceViewRegistry {

    /**
     * A set, so a provider added twice is processed once per capture.
     */
    private val overSurfaceViewProviders = mutableSetOf<OverSurfaceViewProvider>()

    override fun addOverSurfaceViewProvider(vararg providers: OverSurfaceViewProvider) {
        overSurfaceViewProviders.addAll(providers)
    }

    override fun processProviders(
        data: ScreenshotData,
        webScreenShotData: CommonScreenshotData?,
        targetLocationOnScreen: IntArray
    ) {
        super.processProviders(data, webScreenShotData, targetLocationOnScreen)

        overSurfaceViewProviders.forEach {
            processProvider(it, data, targetLocationOnScreen)
        }
    }

    private fun processProvider(provider: OverSurfaceViewProvider, data: ScreenshotData, location: IntArray) {
        val views = provider.overSurfaceViews
        if (views.isNullOrEmpty()) {
            return
        }
        views.forEach {
            try {
                it.isDrawingCacheEnabled = true
                it.buildDrawingCache()
                val bitmap = Bitmap.createBitmap(it.drawingCache)
                if (bitmap != null) {
                    val x = IntArray(2)
                    it.getLocationOnScreen(x)
                    // Position is relative to the target: a view at (300, 500) over a target at
                    // (100, 200) gets (200, 300).
                    val left = x[0] - location[0]
                    val top = x[1] - location[1]
                    val rect = Rect(left, top, left + it.getWidth(), top + it.getHeight())
                    data.bubbleShotData.add(
                        CommonScreenshotData(bitmap, rect)
                    )
                }
            } catch (ignored: Throwable) {
            } finally {
                // Runs even when snapshotting throws, so the flag is reset; the failed view is
                // skipped and the loop goes on.
                it.isDrawingCacheEnabled = false
            }
        }
    }
}
