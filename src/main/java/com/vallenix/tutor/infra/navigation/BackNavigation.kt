/*
 * Builds a bar whose left side shows either a text label or an image. Construction inflates the
 * layout named by the overridable layoutResId, reads optional XML attributes, and shows text when
 * bnText is set and the image otherwise. A click goes to onLeftClickListener first and, only when
 * that is null, to the current fragment of a ReusingActivity that handles back presses.
 */
package com.vallenix.tutor.infra.navigation

import android.content.Context
import android.graphics.drawable.Drawable
import android.support.annotation.ColorInt
import android.support.annotation.DrawableRes
import android.support.annotation.StringRes
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout

import com.vallenix.tutor.AppResources
import com.vallenix.tutor.base.activity.ReusingActivity
import com.vallenix.tutor.base.fragment.BackPressHandler
import com.bramenia.android.common.util.ResourceUtils
import kotlinx.android.synthetic.main.tutor_view_navigation_back.view.*

open class BackNavigation @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var leftImageResId: Int = AppResources.DrawableResources.tutor_icon_navbar_back_black
    private var leftText: String? = null
    // Zero means no size was given; only a positive value is applied, in pixels.
    private var textSize: Float = 0f
    @ColorInt private var textColor: Int = ResourceUtils.getColor(AppResources.ColorResources.tutor_navbar_item_color)

    protected open val layoutResId: Int
        get() = AppResources.LayoutResources.tutor_view_navigation_back


    init {
        // This runs while a subclass is still being built, so an override of layoutResId must not
        // rely on subclass fields. Its layout must also hold back, backText and backImage.
        View.inflate(context, layoutResId, this)
        if (attrs != null) {
            context.obtainStyledAttributes(attrs, AppResources.StyleableResources.tutor_BackNavigation).apply {
                try {
                    leftImageResId = getResourceId(
                            AppResources.StyleableResources.tutor_BackNavigation_tutor_bnImage,
                            leftImageResId)
                    leftText = getString(AppResources.StyleableResources.tutor_BackNavigation_tutor_bnText)
                    textSize = getDimension(AppResources.StyleableResources.tutor_BackNavigation_tutor_bnTextSize, 0f)
                    textColor = getColor(AppResources.StyleableResources.tutor_BackNavigation_tutor_bnTextColor, textColor)
                } finally {
                    // Recycling happens in finally so the TypedArray is returned even if reading
                    // an attribute throws.
                    recycle()
                }
            }
        }

        backText.setTextColor(textColor)
        // With bnText set, bnImage is read but not shown, and bnTextSize is only used on this text
        // path.
        if (leftText != null) {
            setLeftText(leftText as CharSequence)
            if (textSize > 0) {
                backText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
            }
        } else {
            setLeftImage(leftImageResId)
        }
        back.setOnClickListener {
            // A local copy lets the is-check smart-cast it, which the context getter does not
            // allow.
            val ctx = context
            if (onLeftClickListener != null) { // custom click event first.
                onLeftClickListener?.invoke(back)
            } else if (ctx is ReusingActivity) {
                val fragment = ctx.getCurrentFragment()
                if (fragment is BackPressHandler) {
                    fragment.handleBackPressed()
                }
            }
        }
    }

    fun setLeftImage(@DrawableRes imageResId: Int) {
        showLeftImage()
        backImage.setImageResource(imageResId)
    }

    fun setLeftImage(drawable: Drawable) {
        showLeftImage()
        backImage.setImageDrawable(drawable)
    }

    // An INVISIBLE image makes this false, since only GONE counts.
    val leftTextShowing: Boolean
        get() = back.visibility == View.VISIBLE &&
            backText.visibility == View.VISIBLE
            && backImage.visibility == View.GONE

    fun getLeftText(): CharSequence? {
        return backText.text
    }

    fun setLeftText(text: CharSequence) {
        showLeftTextOnly()
        backText.text = text
    }

    fun setLeftText(@StringRes textResId: Int) {
        showLeftTextOnly()
        backText.setText(textResId)
    }

    fun showLeftImage() {
        setBackVisible(true)
        backImage.visibility = VISIBLE
        backText.visibility = GONE
    }

    // Like showLeftImage, this makes the container visible again, undoing an earlier
    // setBackVisible(false).
    private fun showLeftTextOnly() {
        setBackVisible(true)
        backImage.visibility = GONE
        backText.visibility = VISIBLE
    }

    fun setBackVisible(isVisible: Boolean) {
        back.visibility = if (isVisible) VISIBLE else GONE
    }

    var onLeftClickListener: ((View) -> Unit)? = null
}
