/*
 * Shows up to three avatars from a list of image ids, plus an optional "more" marker. The layout
 * is inflated in init, so the synthetic view references exist before setAvatars runs. Each slot is
 * made visible and loaded only when the list has enough entries; otherwise it is set to GONE.
 * Entries after the third are ignored.
 */
package com.bramenia.tutor.module.moment.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.bramenia.tutor.infra.api.base.ApiUrls
import com.bramenia.tutor.infra.avatar.loadAvatar
import com.bramenia.tutor.module.moment.R
import kotlinx.android.synthetic.main.tutor_view_avatar_stack.view.*

class AvatarStackView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        inflate(context, R.layout.tutor_view_avatar_stack, this)
    }

    fun setAvatars(avatars: List<String>?, showMore: Boolean) {
        // A null list counts as zero, so all three slots are hidden. For example, two ids show
        // slots 0 and 1 and hide slot 2.
        val avatarCount = avatars?.count() ?: 0

        if (avatarCount > 0) {
            avatarView0.visibility = View.VISIBLE
            avatarView0.loadAvatar(ApiUrls.getApeImageUrl(avatars?.get(0)),
                    R.drawable.tutor_my_avatar_default_round)
        } else {
            avatarView0.visibility = View.GONE
        }

        if (avatarCount > 1) {
            avatarView1.visibility = View.VISIBLE
            avatarView1.loadAvatar(ApiUrls.getApeImageUrl(avatars?.get(1)),
                    R.drawable.tutor_my_avatar_default_round)
        } else {
            avatarView1.visibility = View.GONE
        }

        if (avatarCount > 2) {
            avatarView2.visibility = View.VISIBLE
            avatarView2.loadAvatar(ApiUrls.getApeImageUrl(avatars?.get(2)),
                    R.drawable.tutor_my_avatar_default_round)
        } else {
            avatarView2.visibility = View.GONE
        }

        // The caller decides whether the marker shows; the avatar count has no effect on it.
        avatarViewMore.visibility = if (showMore) View.VISIBLE else View.GONE
    }
}
