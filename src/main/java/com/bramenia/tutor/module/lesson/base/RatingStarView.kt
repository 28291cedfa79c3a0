/*
 * Compound view that inflates its star-rating layout into itself and shows as many stars as the
 * rating, removing the rest from the layout.
 */
package com.bramenia.tutor.module.lesson.base

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import kotlinx.android.synthetic.main.tutor_view_rating_star.view.*

class RatingStarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        inflate(context, R.layout.tutor_view_rating_star, this)
    }

    fun setRating(rating: Int) {
        // Exactly five star slots are walked: a rating of 3 shows and activates children 1 to 3
        // and hides 4 to 5, and a rating of 0 or less hides all of them.
        for (i in 0 until 5) {
            // the stars start at the second child of the layout
            val imageView = ratingStarLayout.getChildAt(i + 1)
            imageView.isActivated = i < rating
            imageView.visibility = if (i < rating) View.VISIBLE else View.GONE
        }
    }

    fun setDescriptionTextSize(size: Float) {
        // The size is taken in dip, so it does not follow the system font scale the way sp would.
        description.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size)
    }
}
