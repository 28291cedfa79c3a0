/*
 * Full-area loading overlay with an animated image and a progress view. showLoading makes it
 * visible, loads the animation through Glide in ARGB_8888 and begins the progress. hideLoading
 * finishes the progress when asked, clears the image request and hides the overlay.
 */
package com.bramenia.tutor.module.littleteacher.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.h
import com.vallenix.tutor.exp.webview.ExpWebResources
import com.vallenix.tutor.exp.webview.ui.ExerciseEnterLoadingProgressView
import com.bramenia.tutor.module.littleteacher.res

class LittleTeacherEnterLoadingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {
    init {
        inflate(context, res.layout2.tutor_little_teacher_exercise_enter_loading_view, this)
    }

    fun showLoading() {
        visibility = View.VISIBLE
        findViewById<ImageView>(res.Id.enterLoadingAnimation)!!.let {
            Glide.with(rootView).i().a(h.d)
                .load(ExpWebResources.drawable.tutor_exercise_enter_loading)
                .format(DecodeFormat.PREFER_ARGB_8888)
                .into(it)
        }
        findViewById<ExerciseEnterLoadingProgressView>(res.Id.exercise_loading_progress)!!.begin()
    }

    /**
     * Returns early when already gone, so repeated calls neither finish the progress nor clear the
     * image again.
     */
    fun hideLoading(animation: Boolean) {
        if (visibility == View.GONE) {
            return
        }
        if (animation) {
            findViewById<ExerciseEnterLoadingProgressView>(res.Id.exercise_loading_progress)!!.finish()
        }
        findViewById<ImageView>(res.Id.enterLoadingAnimation)!!.let {
            // Clearing through Glide cancels the request and releases the loaded image from the
            // view.
            Glide.with(rootView).clear(it)
        }
        visibility = View.GONE
    }

}
