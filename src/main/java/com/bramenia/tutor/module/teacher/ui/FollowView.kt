/*
 * Shows a pressable follow control that switches between two child layouts inflated from the same
 * resource, one for the followed state and one for the unfollowed state. The followed layout's
 * visibility is the only record of the state: setFollowing writes it and isFollowing reads it
 * back.
 */
package com.bramenia.tutor.module.teacher.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.bramenia.android.common.widget.pressable.PressableFrameLayout
import com.bramenia.tutor.module.teacher.TeacherResources

class FollowView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        PressableFrameLayout(context, attrs, defStyleAttr) {

    init {
        FrameLayout.inflate(context, TeacherResources.layout.tutor_view_follow, this)

        // The followed layout starts hidden, so a new view reports not following until
        // setFollowing(true) is called. The unfollowed layout is left as inflated.
        val followedView: LinearLayout  = findViewById(TeacherResources.id.followedView)
        followedView.visibility = View.GONE
    }

    fun setFollowing(following: Boolean) {
        if (following) {
            findViewById<LinearLayout>(TeacherResources.id.followedView).visibility = View.VISIBLE
            findViewById<LinearLayout>(TeacherResources.id.unFollowedView).visibility = View.GONE
        }else{
            findViewById<LinearLayout>(TeacherResources.id.followedView).visibility = View.GONE
            findViewById<LinearLayout>(TeacherResources.id.unFollowedView).visibility = View.VISIBLE
        }
    }

    /**
     * Reads the followed layout rather than a field, so changing that layout's visibility
     * elsewhere also changes this answer.
     */
    fun isFollowing(): Boolean {
        return findViewById<LinearLayout>(TeacherResources.id.followedView).visibility == View.VISIBLE
    }
}
