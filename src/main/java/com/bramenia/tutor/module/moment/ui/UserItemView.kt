/*
 * A user row in which each property stores its value and pushes it straight into the matching
 * child of the inflated layout. The root LinearLayout stays disabled until showArrow is set true.
 * Setting showArrow to false disables it again.
 */
package com.bramenia.tutor.module.moment.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bramenia.tutor.infra.avatar.ImageLoader
import com.bramenia.tutor.infra.widget.business.UserLevelView
import com.bramenia.tutor.module.moment.R

class UserItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        inflate(context, R.layout.tutor_view_moment_user_item, this)

        // Disabled by default so the row does not act enabled unless an arrow is shown.
        findViewById<LinearLayout>(R.id.userItemRootView)!!.run {
            isEnabled = false
        }
    }

    /**
     * Java callers get a one-argument overload that uses the default avatar drawable.
     */
    @JvmOverloads
    fun setAvatarUrl(avatarUrl: String?, defaultRes: Int = R.drawable.tutor_avatar_default) {
        ImageLoader.loadImage(avatarUrl, findViewById<ImageView>(R.id.userAvatarView), defaultRes)
    }

    var userLevel: Int = 0
        set(value) {
            field = value

            findViewById<UserLevelView>(R.id.userLevelView)!!.userLevel = field
        }

    var nickname: CharSequence = ""
        set(value) {
            field = value

            findViewById<TextView>(R.id.userNameView)!!.text = field
        }

    var desc: CharSequence = ""
        set(value) {
            field = value

            findViewById<TextView>(R.id.userDescView)!!.text = field
            // An empty or whitespace-only description hides the view with GONE, so it takes no
            // space.
            findViewById<TextView>(R.id.userDescView)!!.visibility = if (field.isBlank()) View.GONE else View.VISIBLE
        }

    var showArrow = false
        set(value) {
            field = value
            // Arrow visibility and the root's enabled state always change together here.
            findViewById<ImageView>(R.id.arrowView)!!.visibility = if (field) View.VISIBLE else View.GONE

            findViewById<LinearLayout>(R.id.userItemRootView)!!.run {
                isEnabled = field
            }
        }
}
