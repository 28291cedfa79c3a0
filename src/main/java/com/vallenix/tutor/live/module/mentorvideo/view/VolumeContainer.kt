/*
 * Shows an avatar, a volume bar and a volume-only tip from an inflated layout, and exposes the
 * avatar and the bar to callers. collapse shrinks the view down to the bar alone, with no
 * background.
 */
package com.vallenix.tutor.live.module.mentorvideo.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.vallenix.tutor.live.LiveResources
import com.vallenix.tutor.live.ui.CircleImageView
import com.vallenix.tutor.live.ui.VolumeBar
import com.bramenia.android.common.helper2.LayoutInflateHelper

class VolumeContainer(
        context: Context,
        attrs: AttributeSet
) : ConstraintLayout(context, attrs) {
    val avatar: CircleImageView
    val volumeBar: VolumeBar
    private val volumeOnlyTip: TextView

    init {
        LayoutInflateHelper.inflate2(this, LiveResources.layout.live_view_mentor_video_volume_container, true)
        avatar = findViewById(LiveResources.id.live_mentor_video_avatar)!!
        volumeBar = findViewById(LiveResources.id.live_mentor_video_volume_bar)!!
        volumeOnlyTip = findViewById(LiveResources.id.live_mentor_video_volume_only_tip)!!
    }

    fun collapse() {
        // Reads the current params, so the container must already have them, as it does once it is
        // added to a parent.
        val containerLayoutParams = layoutParams
        containerLayoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
        containerLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        layoutParams = containerLayoutParams

        avatar.visibility = View.GONE
        volumeOnlyTip.visibility = View.GONE

        // A transparent background leaves only the bar visible.
        background = ColorDrawable(Color.TRANSPARENT)

        // Fresh params drop any constraints the bar had in the layout, keeping only the top margin
        // and the top-to-parent link set below.
        val volumeBarLayoutParams = ConstraintLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        )
        volumeBarLayoutParams.topMargin = resources.getDimensionPixelSize(LiveResources.dimen.live_mentor_video_volume_bar_margin_top_group)
        // 0 is ConstraintLayout's parent id, so the bar's top aligns with the container's top.
        volumeBarLayoutParams.topToTop = 0
        volumeBar.layoutParams = volumeBarLayoutParams
    }
}
