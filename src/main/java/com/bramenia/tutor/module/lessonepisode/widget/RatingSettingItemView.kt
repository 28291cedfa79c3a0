/*
 * A clickable settings row that inflates tutor_view_rating_setting_item into itself. It shows an
 * icon and a title, plus either a text description or a RatingBar. The icon and title can come
 * from XML attributes. showDescription and showRating switch between the two right-hand displays,
 * and the enabled state shows or hides the arrow.
 */
package com.bramenia.tutor.module.lessonepisode.widget

import android.content.Context
import android.support.annotation.DrawableRes
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import com.bramenia.tutor.module.lessonepisode.TutorResources

import kotlinx.android.synthetic.main.tutor_view_rating_setting_item.view.*

class RatingSettingItemView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        // Inflation has to come first, because the synthetic view references used by setIcon and
        // setTitle point into the inflated children.
        View.inflate(context, TutorResources.layout.tutor_view_rating_setting_item, this)
        if (attrs != null) {
            val array = context.obtainStyledAttributes(attrs, TutorResources.styleable.tutor_RatingSettingItemView)
            try {
                setIcon(array.getResourceId(TutorResources.styleable.tutor_RatingSettingItemView_tutor_rsiIcon, 0))
                setTitle(array.getString(TutorResources.styleable.tutor_RatingSettingItemView_tutor_rsiTitle) ?: "")
            } finally {
                array.recycle()
            }
        }
        isClickable = true
    }

    fun setIcon(@DrawableRes iconResId: Int) {
        // A resource id of 0, which is also the default when the attribute is absent, hides the
        // icon instead of setting an image.
        if (iconResId != 0) {
            settingIconView.visibility = View.VISIBLE
            settingIconView.setImageResource(iconResId)
        } else {
            settingIconView.visibility = View.GONE
        }
    }

    fun setTitle(title: CharSequence) {
        settingTitleView.text = title
    }

    // Hides the rating bar so only the text shows; showRating does the reverse.
    fun showDescription(desc: CharSequence) {
        settingRatingBar.visibility = View.GONE
        settingDescView.visibility = View.VISIBLE
        settingDescView.text = desc
    }

    fun showRating(count: Int, rating: Float) {
        settingDescView.visibility = View.GONE
        settingRatingBar.visibility = View.VISIBLE
        settingRatingBar.setRating(count, rating)
    }

    // Until setEnabled is called, the arrow keeps whatever visibility the inflated layout gave it.
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        setShowArrow(enabled)
    }

    private fun setShowArrow(show: Boolean) {
        settingRightArrow.visibility = if (show) View.VISIBLE else View.GONE
    }
}
