/*
 * Extends the back bar with a title, an optional right action and a bottom divider. Its own layout
 * is inflated by the parent's init, after which this init reads the title attributes and shows
 * either the right image or, if none is given, the right text. Right clicks go to
 * onRightClickListener, and setRightEnabled toggles the whole right area together. Most setters
 * return this so calls can be chained.
 */
package com.vallenix.tutor.infra.navigation

import android.content.Context
import android.support.annotation.ColorRes
import android.support.annotation.DrawableRes
import android.support.annotation.StringRes
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

import com.vallenix.tutor.AppResources
import com.bramenia.android.common.util.ResourceUtils
import kotlinx.android.synthetic.main.tutor_view_navigation.view.*

open class TitleNavigation @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BackNavigation(context, attrs, defStyleAttr) {

    private var title: String? = null
    private var rightImageResId: Int = 0
    private var rightTextValue: String? = null
    // The divider shows by default unless tnShowDivider is false in XML.
    private var showDivider: Boolean = true

    override val layoutResId: Int
        get() = AppResources.LayoutResources.tutor_view_navigation


    // This runs after BackNavigation's init, so the views it touches already exist in the inflated
    // layout.
    init {
        if (attrs != null) {
            context.obtainStyledAttributes(attrs, AppResources.StyleableResources.tutor_TitleNavigation).apply {
                try {
                    title = getString(AppResources.StyleableResources.tutor_TitleNavigation_tutor_tnTitle)
                    rightImageResId = getResourceId(
                            AppResources.StyleableResources.tutor_TitleNavigation_tutor_tnRightImage,
                            0)
                    rightTextValue = getString(AppResources.StyleableResources.tutor_TitleNavigation_tutor_tnRightText)
                    showDivider = getBoolean(AppResources.StyleableResources.tutor_TitleNavigation_tutor_tnShowDivider,
                            showDivider)
                } finally {
                    recycle()
                }
            }
        }

        title?.let { setTitle(it) }
        // A non-zero tnRightImage wins, and tnRightText is then read but not displayed; with both
        // set, only the image appears.
        if (rightImageResId != 0) {
            setRightImage(rightImageResId)
            rightImage.setImageResource(rightImageResId)
        } else {
            rightTextValue?.let { setRightText(it) }
        }
        navRight.setOnClickListener {
            // The listener is read at click time, so one assigned after construction is used; with
            // none, a click does nothing.
            onRightClickListener?.invoke(navRight)
        }
        setBottomDividerVisible(showDivider)
    }

    // These are initialized after the parent inflated the layout, so they hold the same views the
    // setters change.
    val titleView: TextView = titleText
    val bottomDividerView: View = bottomDivider

    fun getTitle(): CharSequence? {
        return titleText.text
    }

    /**
     * 设定TitleNavigation 的标题
     *
     * @param sequence 标题对应的CharSequence
     * @return TitleNavigation 自身
     */
    fun setTitle(sequence: CharSequence?): TitleNavigation {
        titleText.text =  sequence
        return this
    }

    /**
     * 设定 TitleNavigation 的标题
     *
     * @param titleResId 标题对应的 StringRes
     * @return TitleNavigation 自身
     */
    fun setTitle(@StringRes titleResId: Int): TitleNavigation {
        titleText.setText(titleResId)
        return this
    }

    /**
     * 设定TitleNavigation 右侧图片
     *
     * @param imageResId 右侧图片对应的DrawableRes
     * @return TitleNavigation 自身
     */
    fun setRightImage(@DrawableRes imageResId: Int): TitleNavigation {
        // showLeftText makes the right area visible with the right image shown and the right text
        // hidden, so the new image appears.
        showLeftText()
        rightImage.setImageResource(imageResId)
        return this
    }

    /**
     * 设定TitleNavigation 右侧文字.
     *
     * @param sequence 文字对应的CharSequence
     * @return TitleNavigation 自身
     */
    fun setRightText(sequence: CharSequence?): TitleNavigation {
        showRightText()
        rightText.text = sequence
        return this
    }

    /**
     * 设定TitleNavigation 右侧文字.
     *
     * @param textResId 文字对应的StringRes
     * @return TitleNavigation 自身
     */
    fun setRightText(@StringRes textResId: Int): TitleNavigation {
        showRightText()
        rightText.setText(textResId)
        return this
    }

    /**
     * 设定右侧文字颜色.
     *
     * @param colorResId 颜色对应的 ColorRes
     * @return TitleNavigation 自身
     */
    fun setRightTextColor(@ColorRes colorResId: Int): TitleNavigation {
        rightText.setTextColor(ResourceUtils.getColor(colorResId))
        return this
    }

    /**
     * 设定右则文字颜色， 根据enable/unable来显示不同的颜色
     *
     * @param colorResId 颜色选择器对应的 ColorStateListRes
     * @return TitleNavigation 自身
     */
    fun setRightTextColorState(@ColorRes colorResId: Int): TitleNavigation {
        // This takes a color state list, so the text color follows the enabled state set by
        // setRightEnabled; ConfirmNavigation uses it for its ok text.
        rightText.setTextColor(ResourceUtils.getColorStateList(colorResId))
        return this
    }

    /**
     * 设定TitleNavigation 右侧可否点击
     *
     * @param isEnabled 是否点击
     * @return TitleNavigation 自身
     */
    fun setRightEnabled(isEnabled: Boolean): TitleNavigation {
        // All three are toggled so the container's clicks and the children's state-based colors
        // stay in step.
        navRight.isEnabled = isEnabled
        rightImage.isEnabled = isEnabled
        rightText.isEnabled = isEnabled

        return this
    }

    /**
     * 显示右侧图片并隐藏右侧文字
     *
     * @return TitleNavigation 自身
     */
    fun showLeftText(): TitleNavigation {
        // This turns the right area on as a side effect, undoing a prior setRightVisible(false).
        setRightVisible(true)
        rightImage.visibility = View.VISIBLE
        rightText.visibility = View.GONE

        return this
    }

    // Both setRightText overloads use this counterpart.
    private fun showRightText(): TitleNavigation {
        setRightVisible(true)
        rightImage.visibility = View.GONE
        rightText.visibility = View.VISIBLE

        return this
    }

    /**
     * 设定右侧 view 可否显示.
     *
     * @param isVisible 可否显示
     * @return TitleNavigation 自身
     */
    fun setRightVisible(isVisible: Boolean): TitleNavigation {
        // Hiding uses GONE, so the right area gives up its space rather than leaving a gap.
        navRight.visibility = if (isVisible) View.VISIBLE else View.GONE

        return this
    }

    /**
     * 设定 TitleNavigation 分割线是否可见
     *
     * @param isVisible 是否可见
     * @return TitleNavigation 自身
     */
    fun setBottomDividerVisible(isVisible: Boolean): TitleNavigation {
        bottomDivider.visibility = if (isVisible) View.VISIBLE else View.GONE

        return this
    }

    var onRightClickListener: ((View) -> Unit)? = null
}
