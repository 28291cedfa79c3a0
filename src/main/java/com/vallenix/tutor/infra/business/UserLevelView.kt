/*
 * A small badge view that shows a centered "Lv N" label over a background drawable and hides
 * itself whenever no level should be displayed. The construction step reads a size type from XML
 * attributes, which picks the background and the text size, then adds the label. Later, each
 * assignment to userLevel decides visibility again.
 */
package com.vallenix.tutor.infra.business

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.vallenix.tutor.AppResources
import com.vallenix.tutor.common.helper.DisplayHelper
import com.bramenia.android.common.util.ResourceUtils

class UserLevelView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                                              defStyleAttr:Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    private val levelText = TextView(context)

    var userLevel:Int = 0
        @SuppressLint("SetTextI18n")
        set(value) {
            field = value
            // Zero or negative levels hide the badge, and so does DisplayHelper refusing display;
            // the old label text is left in place but stays invisible.
            if (field > 0 && DisplayHelper.shouldShowUserLevel()) {
                visibility = View.VISIBLE
                levelText.text = "Lv $value"
            } else {
                visibility = View.GONE
            }
        }

    init {
        // Starts hidden, so nothing shows until a positive userLevel is assigned.
        visibility = View.GONE
        val size =
            if (attrs != null) {
                val typedArray = context.obtainStyledAttributes(attrs, AppResources.StyleableResources.tutor_UserLevelView)
                try {
                    // Size type defaults to 0 (small) when the attribute is absent or the view is
                    // created in code; the typed array is recycled in finally even if reading
                    // fails.
                    typedArray.getInt(AppResources.StyleableResources.tutor_UserLevelView_tutor_sizeType, 0)
                } finally {
                    typedArray.recycle()
                }
            } else {
                0
            }

        levelText.setTextColor(ResourceUtils.getColor(AppResources.ColorResources.tutor_color_std_white))
        // The font is loaded from the app's assets again for every badge constructed.
        val typeface = Typeface.createFromAsset(context.assets, "level.ttf")
        levelText.typeface = typeface

        // Any size value other than 0 or 1 leaves no background and the TextView's default text
        // size.
        when (size) {
            0 -> {
                setBackgroundResource(AppResources.DrawableResources.tutor_image_user_level_bg_small)
                levelText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7f)
            }
            1 -> {
                setBackgroundResource(AppResources.DrawableResources.tutor_image_user_level_bg_large)
                levelText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10f)
            }
        }

        val layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        layoutParams.gravity = Gravity.CENTER
        addView(levelText, layoutParams)
    }

}
