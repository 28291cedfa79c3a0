/*
 * Shows one lesson card image in a ViewAnimator with four children: child 0 at the start of each
 * load attempt, child 1 or 2 as error layers picked by network availability, and child 3 holding
 * the image. loadImage starts a request chain whose callback object picks the child, and the error
 * layers' click listeners rerun the load with the same url. Views are looked up once and kept in a
 * lazily created map.
 */
package com.bramenia.tutor.module.lessonhome.lessonhome.ui

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ViewAnimator

import com.bumptech.glide.e_2
import com.bumptech.glide.request.a.d
import com.bumptech.glide.request.b.b_2
import com.bramenia.android.common.util.NetworkUtils
import com.bramenia.tutor.infra.api.helper.ApiErrorHelper
import com.bramenia.tutor.module.lessonhome.R

public class LessonCardItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Id-to-view map, null until the first findViewCached call creates it.
     */
    private var viewCache: HashMap<Int, View>? = null

    // 首次请求加载数据时为 true，此时加载失败不提示错误
    private var loadPending: Boolean = false

    init {
        // Every id that findViewCached looks up must exist in this inflated layout.
        inflate(getContext(), R.layout.tutor_lesson_home_view_lesson_card_item, this)
        loadPending = true
    }

    public fun loadImage(url: String) {
        // The flag is reset here and not in loadImageWithGlide, so retries from the error layers
        // keep it false and report their failures.
        loadPending = true
        loadImageWithGlide(url)
    }

    private fun loadImageWithGlide(url: String) {
        // Child 0 is shown at the start of every attempt, retries included, before any callback
        // runs.
        findViewCached(R.id.stateRoot).let { it as ViewAnimator }.displayedChild = 0

        e_2.b(context)
                .a(url)
                .a(object : d<Drawable>(this) {
                    override fun a(resource: Drawable, transition: b_2<in Drawable>?) {
                        findViewCached(R.id.stateRoot).let { it as ViewAnimator }.displayedChild = 3
                        findViewCached(R.id.imageView).let { it as ImageView }.setImageDrawable(resource)
                    }

                    override fun e() {
                        findViewCached(R.id.imageView).let { it as ImageView }.setImageDrawable(null)
                    }

                    override fun c(drawable: Drawable?) {
                        // Both error layers get a listener that retries with the captured url.
                        if (NetworkUtils.isNetworkAvailable()) {
                            findViewCached(R.id.stateRoot).let { it as ViewAnimator }.displayedChild = 1
                            findViewCached(R.id.loadErrorLayer).let { it as FrameLayout }.setOnClickListener { loadImageWithGlide(url) }
                        } else {
                            findViewCached(R.id.stateRoot).let { it as ViewAnimator }.displayedChild = 2
                            findViewCached(R.id.noNetworkLayer).let { it as FrameLayout }.setOnClickListener { loadImageWithGlide(url) }
                        }

                        // Example: loadImage fails, so nothing is reported and the flag drops to
                        // false; the user taps the error layer, the retry fails, and showError
                        // runs.
                        if (!loadPending) {
                            ApiErrorHelper.showError()
                        }
                        loadPending = false
                    }
                })
    }

    /**
     * Shows child 3 directly without any request; a null drawable leaves the image view empty.
     */
    public fun setDrawable(drawable: Drawable?) {
        findViewCached(R.id.stateRoot).let { it as ViewAnimator }.displayedChild = 3
        findViewCached(R.id.imageView).let { it as ImageView }.setImageDrawable(drawable)
    }

    public fun setOnImageClickListener(listener: (View) -> Unit) {
        findViewCached(R.id.imageView).let { it as ImageView }.setOnClickListener{
            listener(it)
        }
    }

    private fun findViewCached(id: Int): View {
        var v = viewCache
        if (v == null) {
            v = HashMap<Int, View>()
            viewCache = v
        }

        // On a miss the findViewById result is stored, so an id absent from the layout stores null
        // and the !! below throws.
        var view = v!![id]
        if (view == null) {
            view = findViewById(id)
            v[id] = view
        }
        return view!!
    }

    companion object
}
