/*
 * Loads a single card image from a URL with Glide, flipping a ViewAnimator between child 0
 * (loading), 1 (load error), 2 (no network) and 3 (image), so the layout must keep its children in
 * that order. setImageUrl starts a fresh attempt. On failure, the error layer is wired to retry
 * the same URL. The loading flag is shared across attempts, so an error toast appears only when a
 * retry fails. setDrawable skips Glide and shows a given drawable directly.
 */
package com.bramenia.tutor.module.lessonhome.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ViewAnimator
import com.bumptech.glide.Glide
import com.bramenia.android.common.helper.NetworkHelper2
import com.bramenia.tutor.infra.api.helper.ApiErrorHelper
import com.bramenia.tutor.module.lessonhome.LessonHomeResources

/**
 * 上课看板卡片 item
 */
class LessonCardItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * 是否为首次加载（尚未失败过）；仅在重试仍失败时提示错误
     */
    private var loading = false

    init {
        View.inflate(context, LessonHomeResources.LayoutIds.tutor_lesson_home_view_lesson_card_item, this)
        loading = true
    }

    /**
     * Resetting loading means the first failure for a new URL shows the error layer without a
     * toast.
     */
    fun setImageUrl(url: String) {
        loading = true
        loadImageWithGlide(url)
    }

    private fun loadImageWithGlide(url: String) {
        val stateRoot = findViewById<ViewAnimator>(LessonHomeResources.IdRes.stateRoot)
        // Every attempt, including retries, returns to the loading child before Glide reports
        // back.
        stateRoot.displayedChild = 0
        Glide.with(context)
            .load(url)
            .into(object : com.bumptech.glide.request.target.CustomViewTarget<View, Drawable>(this@LessonCardItemView) {
                // Glide calls this when it reclaims the drawable, so the ImageView must stop
                // referencing it.
                override fun onResourceCleared(errorDrawable: Drawable?) {
                    findViewById<ImageView>(LessonHomeResources.IdRes.imageView).setImageDrawable(null)
                }

                override fun onResourceReady(resource: Drawable, transition: com.bumptech.glide.request.transition.Transition<in Drawable>?) {
                    val stateRoot = findViewById<ViewAnimator>(LessonHomeResources.IdRes.stateRoot)
                    stateRoot.displayedChild = 3
                    findViewById<ImageView>(LessonHomeResources.IdRes.imageView).setImageDrawable(resource)
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    // The network check picks which retry layer to show; both retry layers reload
                    // the same URL.
                    if (NetworkHelper2.isNetworkAvailable()) {
                        val stateRoot = findViewById<ViewAnimator>(LessonHomeResources.IdRes.stateRoot)
                        stateRoot.displayedChild = 1
                        findViewById<FrameLayout>(LessonHomeResources.IdRes.loadErrorLayer)
                            .setOnClickListener { loadImageWithGlide(url) }
                    } else {
                        val stateRoot = findViewById<ViewAnimator>(LessonHomeResources.IdRes.stateRoot)
                        stateRoot.displayedChild = 2
                        findViewById<FrameLayout>(LessonHomeResources.IdRes.noNetworkLayer)
                            .setOnClickListener { loadImageWithGlide(url) }
                    }
                    // For example, a first failure has loading true, so there is no toast and the
                    // flag becomes false. A tapped retry that fails again then finds loading false
                    // and shows the toast.
                    if (!loading) {
                        ApiErrorHelper.showErrorToast()
                    }
                    loading = false
                }
            })
    }

    /**
     * The drawable is shown directly on the image child, and the loading flag is left unchanged.
     */
    fun setDrawable(drawable: Drawable?) {
        val stateRoot = findViewById<ViewAnimator>(LessonHomeResources.IdRes.stateRoot)
        stateRoot.displayedChild = 3
        findViewById<ImageView>(LessonHomeResources.IdRes.imageView).setImageDrawable(drawable)
    }

    /**
     * The listener is attached only to the image, so taps on the error layers still trigger a
     * retry instead.
     */
    fun setOnImageClickListener(listener: (View) -> Unit) {
        findViewById<ImageView>(LessonHomeResources.IdRes.imageView).setOnClickListener(listener)
    }

    companion object
}
