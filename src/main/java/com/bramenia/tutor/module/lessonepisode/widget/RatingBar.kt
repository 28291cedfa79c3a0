/*
 * Draws a horizontal row of star images for a fractional rating, with the icons and gap size taken
 * from XML attributes. setRating first rebuilds the row through setFullStarCount, which clears and
 * recreates the ImageView children. It then calls setStarCount, which assigns a full, half or
 * disabled icon to those children from left to right.
 */
package com.bramenia.tutor.module.lessonepisode.widget

import android.content.Context
import android.support.annotation.DrawableRes
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout

import com.bramenia.tutor.module.lessonepisode.TutorResources

class RatingBar @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * The right margin in pixels placed after every star except the last.
     */
    private var spacing: Int = 0
    @DrawableRes private var fullStarIcon: Int = 0
    @DrawableRes private var halfStarIcon: Int = 0
    @DrawableRes private var disabledStarIcon: Int = 0

    init {
        orientation = LinearLayout.HORIZONTAL
        if (attrs != null) {
            val array = context.obtainStyledAttributes(attrs, TutorResources.styleable.tutor_RatingBar)
            try {
                spacing = array.getDimensionPixelSize(TutorResources.styleable.tutor_RatingBar_tutor_rb_space, 0)
                // Each icon falls back to a bundled star drawable when its attribute is missing
                // from the XML.
                fullStarIcon = array.getResourceId(TutorResources.styleable.tutor_RatingBar_tutor_rb_star_full, TutorResources.drawable.tutor_icon_setting_star_full)
                halfStarIcon = array.getResourceId(TutorResources.styleable.tutor_RatingBar_tutor_rb_star_half, TutorResources.drawable.tutor_icon_setting_star_half)
                disabledStarIcon = array.getResourceId(TutorResources.styleable.tutor_RatingBar_tutor_rb_star_disabled, TutorResources.drawable.tutor_icon_setting_star_disabled)
            } finally {
                array.recycle()
            }
        }
        // In the layout editor preview, three stars rated 2.5 show as two full stars and one half
        // star.
        if (isInEditMode) {
            setFullStarCount(3)
            setStarCount(2.5f)
        }
    }

    /**
     * The order matters: the count rebuilds the children, and the rating then fills them. A count
     * of 0 or less leaves the bar empty, so the rating has nothing to fill.
     */
    fun setRating(count: Int, rating: Float) {
        setFullStarCount(count)
        setStarCount(rating)
    }

    private fun setFullStarCount(count: Int) {
        removeAllViews()
        if (count <= 0) {
            return
        }
        // With count 3 and spacing 8, stars 1 and 2 each get an 8px right margin and star 3 gets
        // none.
        for (i in 1..count) {
            val iv = ImageView(context)
            val params = generateDefaultLayoutParams()
            if (i < count) {
                params.rightMargin = spacing
            }
            iv.layoutParams = params
            iv.scaleType = ImageView.ScaleType.CENTER_INSIDE
            addView(iv)
        }
    }

    private fun setStarCount(rating: Float) {
        var rate = rating
        val childCount = childCount
        // Consumes one unit of rating per star. For example, 2.5 across 4 stars goes full (1.5
        // left), full (0.5 left), half (−0.5 left), then disabled.
        for (index in 0..childCount - 1) {
            val child = getChildAt(index)
            // A child that is not an ImageView is skipped without consuming any rating.
            val image = child as? ImageView ?: continue
            val iconId = when {
                rate >= 1 -> {
                    rate -= 1
                    fullStarIcon
                }
                // Any remainder above zero, even 0.1, shows as a half star.
                rate > 0 -> {
                    rate -= 1
                    halfStarIcon
                }
                else -> disabledStarIcon
            }
            image.setImageResource(iconId)
        }
    }
}
