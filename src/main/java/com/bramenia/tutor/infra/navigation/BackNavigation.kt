/*
 * Builds the left slot of a navigation bar as a FrameLayout that shows either a back image or a
 * text label, but not both at once. Construction inflates the layout chosen by getLayoutResId,
 * reads the tutor_BackNavigation attributes and then runs setup, which applies them. A click on
 * back goes to onLeftClickListener when one is set. Otherwise it goes to the current fragment.
 */
package com.bramenia.tutor.infra.navigation

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.bramenia.android.common.util.ResourceUtils
import com.bramenia.tutor.infra.activity.BackPressInterceptor
import com.bramenia.tutor.infra.activity.ReusingActivity
import kotlinx.android.synthetic.main.tutor_view_navigation_back.view.*

open class BackNavigation @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0)
    : FrameLayout(context, attrs, defStyleAttr) {

    // This is the fallback icon, which is shown only when no text attribute is given; the image
    // attribute can replace it.
    private var leftImageResId = R.drawable.tutor_icon_navbar_back_black
    private var leftTextColor = ResourceUtils.getColor2(R.color.tutor_navbar_item_color)
    private var leftText: String? = null
    // This stays 0 when the attribute is absent, and setup only applies the size when it is above
    // 0, so the layout's own size is kept.
    private var leftTextSize = 0f

    init {
        // This runs while the base class is still being constructed, so an override of
        // getLayoutResId cannot use its own subclass's fields and has to return a fixed value.
        inflate(context, this.getLayoutResId(), this)
        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.tutor_BackNavigation)
            try {
                leftImageResId = typedArray.getResourceId(R.styleable.tutor_BackNavigation_tutor_bnImage, leftImageResId)
                leftText = typedArray.getString(R.styleable.tutor_BackNavigation_tutor_bnText)
                // getDimension returns a value already in pixels (for example, 14sp at a font
                // scale of 2 gives 28f), which is why setup applies it with COMPLEX_UNIT_PX.
                leftTextSize = typedArray.getDimension(R.styleable.tutor_BackNavigation_tutor_bnTextSize, 0f)
                leftTextColor = typedArray.getColor(R.styleable.tutor_BackNavigation_tutor_bnTextColor, leftTextColor)
            } finally {
                typedArray.recycle()
            }
        }
        // This has to come after the attribute reads, because setup uses leftText to choose
        // between text mode and image mode.
        setup()
    }

    protected open fun getLayoutResId(): Int {
        return R.layout.tutor_view_navigation_back
    }

    private fun setup() {
        backText.setTextColor(leftTextColor)
        leftText?.let {
            setLeftText(it)
            if (leftTextSize > 0) {
                backText.setTextSize(TypedValue.COMPLEX_UNIT_PX, leftTextSize);
            }
        } ?: setLeftImage(leftImageResId)
        back.setOnClickListener {
            // Without a left click listener, the current fragment handles the back press
            if (!invokeLeftClick()) {
                (context as? ReusingActivity)?.currentFragment?.let {
                    (it as? BackPressInterceptor)?.interceptBackPress()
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

    // This is true only when the whole left slot is visible and in text mode, so a hidden slot
    // reports false even when it holds text.
    val leftTextShowing: Boolean
        get() {
            return back.visibility == View.VISIBLE &&
                    backText.visibility == View.VISIBLE &&
                    backImage.visibility == View.GONE
        }

    fun getLeftText(): CharSequence? {
        return backText.text
    }

    fun setLeftText(text: CharSequence) {
        showLeftText()
        backText.text = text
    }

    fun setLeftText(@StringRes textResId: Int) {
        showLeftText()
        backText.setText(textResId)
    }

    fun showLeftImage() {
        showLeft()
        backImage.visibility = View.VISIBLE
        backText.visibility = View.GONE
    }

    fun showLeftText() {
        showLeft()
        backImage.visibility = View.GONE
        backText.visibility = View.VISIBLE
    }

    fun showLeft() {
        setLeftVisible(true)
    }

    fun hideLeft() {
        setLeftVisible(false)
    }

    fun setLeftVisible(visible: Boolean) {
        back.visibility = if (visible) View.VISIBLE else View.GONE
    }

    var onLeftClickListener: ((View) -> Unit)? = null

    fun invokeLeftClick(): Boolean {
        // This returns true once the listener has run with the back view, and that result tells
        // setup's click handler to skip the fragment fallback.
        onLeftClickListener?.let { it(back); return true }
        return false
    }
}
