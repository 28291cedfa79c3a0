/*
 * Draws one video slot and switches it between loading, placeholder, video, closing and blank
 * looks by toggling the visibility of children from the inflated layout. The render view is not
 * built at construction: the first show call, or the first read of videoView, creates it and adds
 * it to the holder frame. Subclasses override the show methods and read statusTip, placeholderImg
 * and mentorNoCameraStatusTip. applyGroupLayout stores group-style values that later showLoading
 * and showPlaceholder calls reuse.
 */
package com.vallenix.tutor.live.module.mentorvideo.view

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.vallenix.engine.sdk.api.VideoRenderConfig
import com.vallenix.engine.sdk.api.VideoRenderViewFactory
import com.vallenix.tutor.live.LiveResources
import com.bramenia.android.common.helper2.LayoutInflateHelper
import com.bramenia.android.common.util.ResourceUtils

abstract class BaseVideoViewContainer(
        context: Context,
        attrs: AttributeSet
) : RelativeLayout(context, attrs) {
    protected val statusTip: TextView
    private val loadingIcon: ImageView
    /**
     * Declared lateinit because init assigns it after the lazy renderer that reads it is declared;
     * it is set before any show method can run.
     */
    private lateinit var videoViewHolder: FrameLayout
    private val closingBackground: View
    protected val placeholderImg: ImageView
    private val cornerMask: View
    /**
     * False by default, so showLoading hides the spinner until applyGroupLayout turns it on.
     */
    private var loadingIconVisible = false
    /**
     * Reused as the background by showLoading and showPlaceholder; applyGroupLayout replaces it
     * with a flat colour.
     */
    private var loadingBackground: Drawable = ResourceUtils.getDrawable2(LiveResources.drawable.live_shape_mentor_video_video_container_bg_loading)
    private var loadingTip: String = ResourceUtils.getString3(LiveResources.string.live_mentor_video_video_loading_tip)
    protected var mentorNoCameraStatusTip: String = ResourceUtils.getString3(LiveResources.string.live_mentor_video_mentor_no_camera_tip)
    /**
     * Builds a rectangle renderer once and adds it to videoViewHolder so it fills the frame; later
     * reads return the same view.
     */
    private val videoViewLazy = lazy {
        VideoRenderViewFactory.CreateRenderer(context,
                VideoRenderConfig.Build()
                        .createRectangleRenderer())
                .also {
                    videoViewHolder.addView(it, ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT))
                }
    }
    val videoView
        get() = videoViewLazy.value

    init {
        // Attaches the layout to this view so the lookups below find its children; each !! throws
        // if an id is absent.
        LayoutInflateHelper.inflate2(this, LiveResources.layout.live_view_mentor_video_video_container, true)
        statusTip = findViewById(LiveResources.id.live_mentor_video_video_container_status_tip)!!
        loadingIcon = findViewById(LiveResources.id.live_mentor_video_video_container_loading_icon)!!
        videoViewHolder = findViewById(LiveResources.id.live_mentor_video_video_view_holder)!!
        closingBackground = findViewById(LiveResources.id.live_mentor_video_video_container_closing_background)!!
        placeholderImg = findViewById(LiveResources.id.live_mentor_video_video_container_placeholder_img)!!
        cornerMask = findViewById(LiveResources.id.live_mentor_video_video_container_corner_mask)!!
    }

    /**
     * The spinner shows here only once group style is on.
     */
    open fun showLoading() {
        background = loadingBackground
        statusTip.text = loadingTip
        closingBackground.visibility = View.GONE
        videoView.visibility = View.GONE
        placeholderImg.visibility = View.GONE
        loadingIcon.visibility = if (loadingIconVisible) View.VISIBLE else View.GONE
    }

    /**
     * Leaves placeholderImg visibility to subclasses, which decide whether to show it.
     */
    open fun showPlaceholder() {
        background = loadingBackground
        statusTip.text = ""
        closingBackground.visibility = View.GONE
        videoView.visibility = View.GONE
        loadingIcon.visibility = View.GONE
    }

    /**
     * Loads the normal background from resources on every call instead of caching it.
     */
    open fun showVideo() {
        background = resources.getDrawable(LiveResources.drawable.live_shape_mentor_video_part_bg_normal)
        statusTip.text = ""
        closingBackground.visibility = View.GONE
        videoView.visibility = View.VISIBLE
        placeholderImg.visibility = View.GONE
        loadingIcon.visibility = View.GONE
    }

    open fun showClosing() {
        statusTip.text = ""
        closingBackground.visibility = View.VISIBLE
        videoView.visibility = View.GONE
        placeholderImg.visibility = View.GONE
        loadingIcon.visibility = View.GONE
    }

    /**
     * Like showClosing but also hides the closing layer; the background is left unchanged.
     */
    open fun showBlank() {
        statusTip.text = ""
        videoView.visibility = View.GONE
        closingBackground.visibility = View.GONE
        placeholderImg.visibility = View.GONE
        loadingIcon.visibility = View.GONE
    }

    fun applyGroupLayout() {
        // The cast needs the container to already have margin layout params, so call this only
        // after it is added to a parent that provides them.
        val layoutParams = this.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.width = resources.getDimensionPixelSize(LiveResources.dimen.live_mentor_video_video_container_width_group)
        layoutParams.height = resources.getDimensionPixelSize(LiveResources.dimen.live_mentor_video_video_container_height_group)
        this.layoutParams = layoutParams
        // Applies the new loading background at once, while the new loadingTip below only shows on
        // the next showLoading.
        loadingBackground = ColorDrawable(resources.getColor(LiveResources.color.live_mentor_video_video_container_bg_loading_group))
        background = loadingBackground
        loadingTip = ResourceUtils.getString3(LiveResources.string.live_mentor_video_video_loading_tip_group)
        statusTip.setTextColor(resources.getColor(LiveResources.color.live_mentor_video_status_tip_text_color_group))
        // Passes the size as pixels because getDimensionPixelOffset has already converted the
        // dimension.
        statusTip.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getDimensionPixelOffset(LiveResources.dimen.live_text_size_28).toFloat())
        loadingIconVisible = true
        val statusTipLayoutParams = statusTip.layoutParams as ViewGroup.MarginLayoutParams
        statusTipLayoutParams.bottomMargin = resources.getDimensionPixelSize(
                LiveResources.dimen.live_mentor_video_video_container_status_tip_margin_bottom_group)
        statusTip.layoutParams = statusTipLayoutParams
        mentorNoCameraStatusTip = ResourceUtils.getString3(LiveResources.string.live_mentor_video_mentor_no_camera_tip_group)

        // Zeroing every margin lets the video holder and the closing layer fill the whole
        // container before the corner mask is shown.
        val videoViewHolderLayoutParams = videoViewHolder.layoutParams as ViewGroup.MarginLayoutParams
        videoViewHolderLayoutParams.marginStart = 0
        videoViewHolderLayoutParams.marginEnd = 0
        videoViewHolderLayoutParams.topMargin = 0
        videoViewHolderLayoutParams.bottomMargin = 0
        videoViewHolder.layoutParams = videoViewHolderLayoutParams
        val closingBackgroundLayoutParams = closingBackground.layoutParams as ViewGroup.MarginLayoutParams
        closingBackgroundLayoutParams.marginStart = 0
        closingBackgroundLayoutParams.marginEnd = 0
        closingBackgroundLayoutParams.topMargin = 0
        closingBackgroundLayoutParams.bottomMargin = 0
        closingBackground.layoutParams = closingBackgroundLayoutParams
        cornerMask.visibility = View.VISIBLE
    }
}
