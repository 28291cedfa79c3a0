/*
 * Shows one user on the video mic. The tile holds a lazily created video renderer in a container,
 * a cover with a loading spinner or tips, the user's name and class, a no-camera icon and a volume
 * bar. The layout is inflated in init, and each child view is looked up lazily on first use, after
 * inflation. reset returns the tile to loading, showUserInfo switches to video and user info once
 * until reset or showNoCamera clears the flag, and showNoCamera shows the cover with a no-camera
 * notice.
 */
package com.vallenix.tutor.live.module.large.videomic

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.vallenix.engine.sdk.api.VideoRenderConfig
import com.vallenix.engine.sdk.api.VideoRenderViewFactory
import com.vallenix.tutor.live.LiveResources
import com.vallenix.tutor.live.ui.VolumeBar
import com.bramenia.android.common.util.ResourceUtils

class LiveOnVideoMicUserView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyle: Int = 0) :
        FrameLayout(context, attributeSet, defStyle) {
    /**
     * Assigned in init right after inflation; the videoView initializer depends on it.
     */
    private lateinit var videoViewContainer: FrameLayout
    // The renderer is attached to the container the first time it is needed
    val videoView: View by lazy {
        (VideoRenderViewFactory.CreateRenderer(context, VideoRenderConfig.Build().createRectangleRenderer())).also {
            // If the container already holds a child, that child is kept, and the new renderer is
            // returned without being attached.
            if (videoViewContainer.childCount == 0) {
                videoViewContainer.addView(it)
            }
        }
    }
    private val videoCover: View by lazy { findViewById<View>(LiveResources.IdRes.live_video_mic_video_cover) }
    private val userName: TextView by lazy { findViewById<TextView>(LiveResources.IdRes.live_video_mic_user_name) }
    private val className: TextView by lazy { findViewById<TextView>(LiveResources.IdRes.live_video_mic_class_name) }
    private val tips: TextView by lazy { findViewById<TextView>(LiveResources.IdRes.live_video_mic_tips) }
    private val loadingView: ProgressBar by lazy { findViewById<ProgressBar>(LiveResources.IdRes.live_video_mic_progressbar) }
    val userInfoView: View by lazy { findViewById<View>(LiveResources.IdRes.live_video_mic_videoinfo_layout) }
    private val volumeBar: VolumeBar by lazy { findViewById<VolumeBar>(LiveResources.IdRes.live_view_volume_bar) }
    private val noCameraIcon: ImageView by lazy { findViewById<ImageView>(LiveResources.IdRes.live_video_mic_no_camera) }
    var userId: Int? = 0
    /**
     * Stops repeated showUserInfo calls from rewriting the views; reset and showNoCamera clear it.
     */
    private var isUserInfoShown = false

    init {
        View.inflate(context, LiveResources.Layout2.live_layout_lecture_video_mic_wrapper, this)
        // Has to follow the inflate call; the !! throws if the inflated layout has no view with
        // this id.
        videoViewContainer = findViewById<FrameLayout>(LiveResources.IdRes.live_video_mic_videoview_container)!!
    }

    fun setDefaultTipsText(str: String) {
        tips.text = str
    }

    fun reset() {
        isUserInfoShown = false
        videoCover.visibility = View.VISIBLE
        tips.visibility = View.GONE
        loadingView.visibility = View.VISIBLE
        userInfoView.visibility = View.GONE
        val layoutParams: ViewGroup.LayoutParams? = getLayoutParams()
        // Only LinearLayout params get the divider margin back; with any other params type the
        // layout is left as it is.
        val params = layoutParams as? LinearLayout.LayoutParams
        params?.also {
            it.rightMargin =
                    context.getResources().getDimensionPixelSize(LiveResources.Dimen.live_on_mic_divider_width)
            setLayoutParams(it)
        }
    }

    fun showUserInfo(name: String?, classTitle: String?) {
        if (isUserInfoShown) {
            return
        }
        // Reading videoView here creates and attaches the renderer if that has not happened yet.
        videoView.visibility = View.VISIBLE
        tips.visibility = View.GONE
        loadingView.visibility = View.GONE
        videoCover.visibility = View.GONE
        userInfoView.visibility = View.VISIBLE
        userName.text = name
        className.text = ResourceUtils.getFormattedString(LiveResources.StringRes.live_video_mic_class_name, classTitle)

        // Example: a null or empty classTitle hides the class line, while "3" shows it.
        className.visibility = if (classTitle?.isNotEmpty() == true) View.VISIBLE else View.GONE
        noCameraIcon.visibility = View.GONE
        isUserInfoShown = true
    }

    fun setVolume2(volume: Int) {
        // Integer division scales the volume down by three before the bar gets it; for example 10
        // becomes 3, and anything below 3 becomes 0.
        volumeBar.setVolume(volume / 3)
    }

    fun showNoCamera() {
        // Clearing the flag lets a later showUserInfo call bring the video and user info back.
        isUserInfoShown = false
        loadingView.visibility = View.GONE
        userInfoView.visibility = View.GONE
        videoCover.visibility = View.VISIBLE
        noCameraIcon.visibility = View.VISIBLE
        tips.visibility = View.VISIBLE
        tips.text = ResourceUtils.getString3(LiveResources.StringRes.live_video_mic_no_camera)
    }
}
