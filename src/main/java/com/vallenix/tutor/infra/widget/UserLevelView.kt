/*
 * Shows a user's level as a centered white "Lv N" label on a badge background, and hides itself
 * unless the level is positive and UserLevelHelper reports levels enabled. The init block reads an
 * optional size attribute from XML to pick the small or large background and text size, then
 * builds and adds the label. After that, each assignment to userLevel switches visibility and
 * text.
 */
package com.vallenix.tutor.infra.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import com.vallenix.tutor.R
import com.vallenix.tutor.common.helper.UserLevelHelper
import com.bramenia.android.common.text.span.TypefaceHelper
import com.bramenia.android.common.util.ResourceUtils

class UserLevelView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0)
    : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Every assignment re-checks visibility: for example, 0 or -3 hides the view, and 5 shows "Lv
     * 5" if the helper allows it. When the view is hidden, the old text stays in place.
     */
    var userLevel: Int = 0
        @SuppressLint("SetTextI18n")
        set(value) {
            field = value
            if (value > 0 && UserLevelHelper.isUserLevelEnabled()) {
                visibility = View.VISIBLE
                levelText.text = "Lv $value"
            } else {
                visibility = View.GONE
            }
        }

    private val levelText: TextView

    init {
        // Starts hidden, so nothing appears until a positive userLevel is assigned.
        visibility = View.GONE
        var sizeType = SIZE_TYPE_SMALL
        if (attrs != null) {
            val array = context.obtainStyledAttributes(attrs, R.styleable.tutor_UserLevelView)
            try {
                // If the attribute is missing, the small size is used.
                sizeType = array.getInt(R.styleable.tutor_UserLevelView_tutor_sizeType, SIZE_TYPE_SMALL)
            } finally {
                array.recycle()
            }
        }

        levelText = TextView(context)
        levelText.setTextColor(ResourceUtils.getColor(R.color.tutor_white))
        levelText.typeface = TypefaceHelper.getTypeface()

        // A sizeType that matches neither branch leaves no background and keeps the TextView's
        // default text size.
        when (sizeType) {
            SIZE_TYPE_SMALL -> {
                setBackgroundResource(R.drawable.tutor_image_user_level_bg_small)
                levelText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7f)
            }
            SIZE_TYPE_LARGE -> {
                setBackgroundResource(R.drawable.tutor_image_user_level_bg_large)
                levelText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10f)
            }
        }

        val layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)
        layoutParams.gravity = Gravity.CENTER
        addView(levelText, layoutParams)
    }

    companion object {
        const val SIZE_TYPE_SMALL = 0
        const val SIZE_TYPE_LARGE = 1
    }

}
