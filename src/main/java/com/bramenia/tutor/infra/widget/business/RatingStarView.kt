/*
 * Shows a difficulty rating as a row of star images next to a description text. The constructor
 * inflates the layout and appends the star views to ratingStarLayout. setRating then shows and
 * activates only the first rating stars.
 */
package com.bramenia.tutor.infra.widget.business

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bramenia.android.common.util.ApplicationHelper
import com.bramenia.tutor.model.common.lesson.DifficultRating

/**
 * 评分区域
 */
class RatingStarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * One fewer than the number of DifficultRating values, so 6 values give 5 stars.
     */
    private val starCount = DifficultRating.values().size - 1

    init {
        View.inflate(context, BusinessResources.LayoutRes.tutor_view_rating_star, this)

        for (i in 0 until starCount) {
            findViewById<LinearLayout>(BusinessResources.IdRes.ratingStarLayout).addView(createStarView())
        }
    }

    fun setRating(rating: Int) {
        // With rating 3, the stars at child indices 1 to 3 are visible and activated, and the
        // later ones are gone.
        for (i in 0 until starCount) {
            // 跳过布局中的第一个子View
            findViewById<LinearLayout>(BusinessResources.IdRes.ratingStarLayout).getChildAt(i + 1).apply {
                isActivated = i < rating
                visibility = if (i < rating) View.VISIBLE else View.GONE
            }
        }

    }

    private fun createStarView(): ImageView {
        val view = ImageView(context)
        val params = MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            // Two dp of end margin, converted to pixels with the application's display density and
            // truncated toward zero.
            marginEnd = (ApplicationHelper.getInstance().resources.displayMetrics.density * 2).toInt()
        }
        view.layoutParams = params
        view.setImageResource(BusinessResources.DrawableRes.tutor_selector_evaluate_star)
        return view

    }

    fun setDescriptionTextSize(size: Float) {
        // The size is read as dp rather than sp, so it does not follow the user's font scale.
        findViewById<TextView>(BusinessResources.IdRes.description).setTextSize(TypedValue.COMPLEX_UNIT_DIP, size)
    }
}
