/*
 * Shows a user's level as "Lv N" text centered on a badge background, hidden until a positive
 * level is set. Construction reads a size type from XML to choose the background and text size. It
 * then styles a TextView made in code with a font from assets and adds it centered. Setting
 * userLevel stores the value and toggles visibility.
 */
package com.bramenia.tutor.infra.widget.business

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.bramenia.android.common.helper.AppInfoHelper
import com.bramenia.android.common.util.ResourceUtils

class UserLevelView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    private val levelText = TextView(context)

    var userLevel = 0
        @SuppressLint("SetTextI18n")
        set(value) {
            field = value
            // Level 3 shows "Lv 3". A zero or negative level, or isTutorProduct() returning false,
            // hides the whole view and leaves the old text in place.
            if (value > 0 && AppInfoHelper.isTutorProduct()) {
                visibility = View.VISIBLE
                levelText.text = "Lv $value"
            } else {
                visibility = View.GONE
            }
        }

    init {
        // Starts hidden so nothing shows before userLevel is assigned.
        visibility = View.GONE
        var sizeType = 0

        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs, BusinessResources.StyleableRes.tutor_UserLevelView)
            try {
                // A missing attribute and absent attrs both give 0, the small size.
                sizeType = typedArray.getInt(BusinessResources.StyleableRes.tutor_UserLevelView_tutor_sizeType, 0)
            } finally {
                typedArray.recycle()
            }
        }

        levelText.apply {
            setTextColor(ResourceUtils.getColor(BusinessResources.ColorRes.tutor_color_std_White_01))
            setTypeface(loadLevelTypeface())
        }

        // A sizeType other than 0 or 1 matches neither branch, leaving no background and the
        // TextView's default text size.
        when (sizeType) {
            TYPE_SIZE_SMALL -> {
                setBackgroundResource(BusinessResources.DrawableRes.tutor_image_user_level_bg_small)
                levelText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7f)
            }
            TYPE_SIZE_LARGE -> {
                setBackgroundResource(BusinessResources.DrawableRes.tutor_image_user_level_bg_large)
                levelText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10f)
            }
        }

        // The text is wrap_content and centered within the frame, over the badge background.
        LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            this.gravity = Gravity.CENTER
        }.also {
            addView(levelText, it)
        }
    }

    /**
     *  加载assets中的level.ttf
     */
    private fun loadLevelTypeface(): Typeface {
        return context.run {
            // Creates a new Typeface from the asset on every call; here that is once per view
            // construction.
            Typeface.createFromAsset(assets, "level.ttf")
        }
    }

    companion object {
        private const val TYPE_SIZE_SMALL = 0
        private const val TYPE_SIZE_LARGE = 1
    }
}
