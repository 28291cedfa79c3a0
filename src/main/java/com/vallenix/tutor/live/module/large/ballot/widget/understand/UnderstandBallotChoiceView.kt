/*
 * A FrameLayout whose hideContent makes every direct child invisible while the frame and its
 * background stay drawn.
 */
package com.vallenix.tutor.live.module.large.ballot.widget.understand

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

/**
 * One option of the understand ballot. Its children are the option's content; the result
 * animation hides them so only the option's background grows into the result bar.
 */
class UnderstandBallotChoiceView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attributeSet, defStyleAttr) {

    fun hideContent() {
        for (i in 0 until childCount) {
            // INVISIBLE rather than GONE keeps each child's space, so the frame's measured size
            // stays the same while its content hides.
            getChildAt(i).visibility = View.INVISIBLE
        }
    }
}
