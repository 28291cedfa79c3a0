/*
 * Shows one on-mic user's avatar, name and an optional description line. The avatar's background
 * drawable serves as a level indicator. bind fills in the views and resets that background to
 * fully transparent. setAvatarAlphaLevel then sets the background's opacity from a level value.
 */
package com.vallenix.tutor.live.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.vallenix.tutor.live.LiveResources
import com.vallenix.tutor.live.helper.AvatarHelper
import com.vallenix.tutor.live.ui.CircleImageView

internal class LiveOnMicUserView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : RelativeLayout(context, attrs, defStyleAttr) {

    private val avatar: CircleImageView
    private val nameView: TextView
    private val desView: TextView
    /**
     * Nothing in this class reads or writes this; callers use it to keep a user id with the view.
     * It is nullable and starts at 0.
     */
    var userId: Int? = 0

    init {
        View.inflate(context, LiveResources.Layout2.live_layout_mic_using_mic_user, this)
        avatar = findViewById(LiveResources.IdRes.mic_avatar)
        nameView = findViewById(LiveResources.IdRes.mic_name)
        desView = findViewById(LiveResources.IdRes.mic_des)
    }

    /**
     * bind also makes the whole view visible. A null or empty desText hides the description with
     * GONE, so that line takes no space.
     */
    fun bind(name: String?, avatarId: String?, desText: String?) {
        this.visibility = View.VISIBLE
        nameView.text = name
        AvatarHelper.showAvatar(avatarId, avatar)
        desView.text = desText
        val background = avatar.background
        // Setting alpha to 0 clears any level left over from a previously bound user.
        background.alpha = 0
        desView.visibility = if (desText != null && !desText.isEmpty()) View.VISIBLE else View.GONE
    }

    /**
     * Levels are clamped to 0..9 and scaled linearly to 0..255 with integer division. Multiplying
     * first avoids truncating early. Level 4 gives 255 × 4 / 9 = 113, and level 9 gives 255.
     */
    fun setAvatarAlphaLevel(alphaLevel: Int) {
        val background = avatar.background
        if (alphaLevel < 0) {
            background.alpha = 0
        } else if (alphaLevel > 9) {
            background.alpha = 255
        } else {
            background.alpha = 255 * alphaLevel / 9
        }
    }
}
