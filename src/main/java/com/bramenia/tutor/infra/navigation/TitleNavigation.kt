/*
 * Extends BackNavigation with a title, a right slot that shows an image or text, and a bottom
 * divider. BackNavigation's init runs first and inflates tutor_view_navigation through the
 * override. Only after that does this class read the tutor_TitleNavigation attributes and set up
 * its views. Most setters return this, so calls can be chained, as ConfirmNavigation does.
 */
package com.bramenia.tutor.infra.navigation

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.text.Html
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import com.bramenia.android.common.util.ApplicationHelper
import com.bramenia.android.common.util.ResourceUtils
import kotlinx.android.synthetic.main.tutor_view_navigation.view.*

open class TitleNavigation @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0)
    : BackNavigation(context, attrs, defStyleAttr) {

    private var showDivider: Boolean = true
    private var title: String? = null
    // A value of 0 means no right image, and in that case initViews falls back to
    // initialRightText.
    private var rightImageResId: Int = 0
    private var initialRightText: String? = null

    // The views already exist at this point because the base class inflated them during its own
    // construction.
    init {
        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.tutor_TitleNavigation)
            try {
                title = typedArray.getString(R.styleable.tutor_TitleNavigation_tutor_tnTitle)
                rightImageResId = typedArray.getResourceId(R.styleable.tutor_TitleNavigation_tutor_tnRightImage, 0)
                initialRightText = typedArray.getString(R.styleable.tutor_TitleNavigation_tutor_tnRightText)
                showDivider = typedArray.getBoolean(R.styleable.tutor_TitleNavigation_tutor_tnShowDivider, showDivider)
            } finally {
                typedArray.recycle()
            }
        }
        initViews()
    }

    override fun getLayoutResId(): Int {
        return R.layout.tutor_view_navigation
    }

    private fun initViews() {
        title?.let { setTitle(it) }
        // When both attributes are set, the right image takes precedence and the right text
        // attribute is ignored.
        if (rightImageResId != 0) {
            setRightImageRes(rightImageResId)
            rightImage.setImageResource(rightImageResId)
        } else {
            initialRightText?.let { setRightText(it) }
        }
        // The click is forwarded with navRight as its argument, and nothing happens while
        // onRightClickListener is null.
        navRight.setOnClickListener { onRightClickListener?.invoke(navRight) }
        setBottomDividerVisible(showDivider)
    }

    // This is assigned once during construction, after the base class inflated the layout, so it
    // holds the inflated title view.
    val titleView: TextView = titleText

    val bottomDividerView: View = bottomDivider

    fun getTitle(): CharSequence? {
        return titleText.text
    }

    fun setTitle(title: CharSequence?): TitleNavigation {
        titleText.text = title
        return this
    }

    fun setTitleRes(@StringRes stringRes: Int): TitleNavigation {
        titleText.setText(stringRes)
        return this
    }

    fun setRightVisible(visible: Boolean): TitleNavigation {
        navRight.visibility = if (visible) View.VISIBLE else View.GONE
        return this
    }

    fun setRightImageRes(resId: Int): TitleNavigation {
        showRightImage()
        rightImage.setImageResource(resId)
        return this
    }

    fun setRightImage(drawable: Drawable): TitleNavigation {
        showRightImage()
        rightImage.setImageDrawable(drawable)
        return this
    }

    fun setRightText(text: CharSequence?): TitleNavigation {
        showRightText()
        rightText.text = text
        return this
    }

    fun setRightTextRes(textResId: Int): TitleNavigation {
        showRightText()
        rightText.setText(textResId)
        return this
    }

    // showRightText is called before parsing, so if fromHtml throws a RuntimeException, the right
    // text stays visible and keeps whatever it showed before.
    fun setRightHtmlText(text: String) {
        showRightText()
        try {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                rightText.text = Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY)
            } else {
                rightText.text = Html.fromHtml(text)
            }
        } catch (e: RuntimeException) {
        }
    }

    fun setRightTextColorRes(resId: Int): TitleNavigation {
        rightText.setTextColor(ResourceUtils.getColor2(resId))
        return this
    }

    fun setRightTextColor(color: Int): TitleNavigation {
        // The alpha byte is forced to full opacity, so 0x336699 becomes 0xFF336699, and a colour
        // whose alpha is already set keeps its RGB.
        rightText.setTextColor((0xff000000 or color.toLong()).toInt())
        return this
    }

    // The sizes are in dp and converted with the screen density: at density 2, the padding becomes
    // 32px horizontally and 10px vertically, and the corner radius becomes 32px. The fill colour
    // is made opaque in the same way as setRightTextColor.
    fun setRightButtonStyle(color: Int): TitleNavigation {
        rightText.setPadding(
                (16 * ApplicationHelper.getInstance().resources.displayMetrics.density).toInt(),
                (5 * ApplicationHelper.getInstance().resources.displayMetrics.density).toInt(),
                (16 * ApplicationHelper.getInstance().resources.displayMetrics.density).toInt(),
                (5 * ApplicationHelper.getInstance().resources.displayMetrics.density).toInt()
        )
        val drawable = GradientDrawable()
        drawable.setShape(GradientDrawable.RECTANGLE)
        drawable.setCornerRadius(16 * ApplicationHelper.getInstance().resources.displayMetrics.density)
        val finalColor = (0xff000000 or color.toLong()).toInt()
        drawable.setColor(finalColor)
        rightText.background = drawable
        return this
    }

    fun setRightTextColorState(resId: Int): TitleNavigation {
        rightText.setTextColor(ResourceUtils.getColorStateList2(resId))
        return this
    }

    // The container and both children are all toggled, so a colour-state list on rightText (like
    // ConfirmNavigation's) switches to its disabled colour together with the slot.
    fun setRightEnabled(enabled: Boolean): TitleNavigation {
        navRight.isEnabled = enabled
        rightImage.isEnabled = enabled
        rightText.isEnabled = enabled
        return this
    }

    fun showRightImage(): TitleNavigation {
        showRight()
        rightImage.visibility = View.VISIBLE
        rightText.visibility = View.GONE
        return this
    }

    fun showRightText(): TitleNavigation {
        showRight()
        rightImage.visibility = View.GONE
        rightText.visibility = View.VISIBLE
        return this
    }

    // This only makes the container visible and leaves the image and text visibility as they were.
    fun showRight(): TitleNavigation {
        return setRightVisible(true)
    }

    fun hideRight(): TitleNavigation {
        return setRightVisible(false)
    }

    fun setBottomDividerVisible(visible: Boolean): TitleNavigation {
        bottomDivider.visibility = if (visible) View.VISIBLE else View.GONE
        return this
    }

    // navRight's click handler reads this property on each click, so it can be assigned or
    // replaced at any time after construction.
    var onRightClickListener: ((View) -> Unit)? = null

    companion object
}
