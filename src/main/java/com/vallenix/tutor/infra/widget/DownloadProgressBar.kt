/*
 * Frame layout that inflates the download progress layout when it is built and exposes a progress
 * value. Each assignment animates the inner ProgressBar from the previous value to the new one
 * over 100 ms.
 */
package com.vallenix.tutor.infra.widget

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import com.vallenix.tutor.AppResources

/**
 * 下载进度条.
 */
class DownloadProgressBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    FrameLayout(context, attrs, defStyle) {
    init {
        View.inflate(context, AppResources.LayoutResources.tutor_view_download_progress, this)
    }

    var progress: Int = 0
        set(progress) {
            // The animator reads the old value from field, so it has to be created before field is
            // overwritten below.
            val animator = ObjectAnimator.ofInt(findViewById<ProgressBar>(AppResources.IdResources.progressBar), "progress", field, progress)
            animator.duration = 100
            field = progress
            findViewById<ProgressBar>(AppResources.IdResources.progressBar).progress = progress
            animator.start()
        }
}
