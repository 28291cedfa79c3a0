/*
 * Shows a draggable floating panel over the visible activity and fills it with fps, CPU and memory
 * figures from each sample. Activity start inflates the panel and attaches it, and resume adds it
 * and caches its three text views. Pause removes the panel and stop detaches it, so onSample
 * writes only to the views cached by the latest resume. Every step is posted to the main thread
 * through postOnUi and is dropped while monitoring is disabled.
 */
package com.bramenia.android.apm.floating

import android.app.Activity
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.imuxuan.floatingview.FloatingMagnetView
import com.imuxuan.floatingview.FloatingView
import com.bramenia.android.apm.ApmConfigManager
import com.bramenia.android.apm.R
import com.bramenia.android.apm.cpu.format
import com.bramenia.android.apm.lifecycle.ActivityListener
import com.bramenia.android.apm.callback.PerformanceMonitor
import com.bramenia.android.apm.thread.PerformanceExecutor

internal object FloatingOverlay : ActivityListener, PerformanceMonitor {

    /**
     * Set by initViews from the current panel and null before the first resume, so the safe calls
     * in onSample skip updates until then.
     */
    private var fpsText: TextView? = null

    private var cpuText: TextView? = null

    private var memText: TextView? = null

    override fun onActivityStarted(activity: Activity) {
        postOnUi(Runnable {
            activity ?: return@Runnable
            val instance = FloatingView.get()
            // A fresh panel is inflated on every start and replaces the custom view held by the
            // shared FloatingView instance.
            val floatingView: FloatingMagnetView? =
                LayoutInflater.from(activity)
                    .inflate(R.layout.yfd_apm_floating_view, null) as FloatingMagnetView
            instance.customView(floatingView)
            FloatingView.get().layoutParams(createLayoutParams())
            FloatingView.get().attach(activity)
        })
    }

    override fun onActivityResumed(activity: Activity) {
        postOnUi(Runnable {
            FloatingView.get().add()
            val view = FloatingView.get().view
            initViews(view)
        })
    }

    override fun onActivityPaused(activity: Activity) {
        postOnUi(Runnable {
            FloatingView.get().remove()
        })
    }

    override fun onActivityStopped(activity: Activity) {
        postOnUi(Runnable {
            FloatingView.get().detach(activity)
        })
    }

    override fun onSample(fps: Double, cpu: Double, mem: Double) {
        postOnUi(Runnable {
            fpsText?.text = fps.format()
            cpuText?.text = cpu.format() + "%"
            // Divides by 1024 twice, so 52428800 shows as 50.
            memText?.text = (mem / 1024 / 1024).format()
        })
    }

    private fun initViews(floatingView: View) {
        fpsText = floatingView.findViewById(R.id.fpsTextView)
        cpuText = floatingView.findViewById(R.id.cpuTextView)
        memText = floatingView.findViewById(R.id.memTextView)
    }

    /**
     * All callbacks pass through this gate, so with monitoring off the panel is neither shown nor
     * updated.
     */
    private fun postOnUi(runnable: Runnable) {
        if (ApmConfigManager.isMonitorEnabled) {
            PerformanceExecutor.postToMainThread(runnable)
        }
    }

    private fun createLayoutParams(): FrameLayout.LayoutParams {
        val params = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )
        params.gravity = Gravity.START or Gravity.BOTTOM
        // Keeps the top and right margins and sets left 13 and bottom 500 pixels, which anchors
        // the panel near the bottom-left corner.
        params.setMargins(13, params.topMargin, params.rightMargin, 500)
        return params
    }

    override fun onActivityCreated(activity: Activity) {
    }
}
