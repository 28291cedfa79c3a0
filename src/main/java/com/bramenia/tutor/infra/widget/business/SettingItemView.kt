/*
 * Builds one row of a settings screen from a layout with an icon, title, description, arrow,
 * switch and two kinds of red-dot badge. XML attributes set the initial icon, texts, arrow and
 * switch during construction, and public setters change them afterwards. Arrow visibility also
 * decides whether the row is enabled.
 */
package com.bramenia.tutor.infra.widget.business

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bramenia.tutor.infra.widget.button.SwitchButton
import com.bramenia.tutor.infra.widget.text.CountNotifyTextView

/**
 * 设置区域的item
 */
class SettingItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr) {

    init {
        View.inflate(getContext(), BusinessResources.LayoutRes.tutor_view_setting_item, this)
        // Without XML attributes, the inflated layout's defaults stay in place for the icon,
        // texts, arrow and switch.
        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs, BusinessResources.StyleableRes.tutor_SettingItemView)
            try {
                // A missing icon attribute yields 0, which setIcon treats as hiding the icon.
                setIcon(typedArray.getResourceId(BusinessResources.StyleableRes.tutor_SettingItemView_tutor_siIcon, 0))
                // Missing title or description attributes become empty strings rather than null.
                findViewById<TextView>(BusinessResources.IdRes.settingTitleView).text = typedArray.getString(
                    BusinessResources.StyleableRes.tutor_SettingItemView_tutor_siTitle
                ) ?: ""
                findViewById<TextView>(BusinessResources.IdRes.settingDescView).text = typedArray.getString(
                    BusinessResources.StyleableRes.tutor_SettingItemView_tutor_siDesc
                )
                    ?: ""
                // The arrow defaults to shown and the switch to hidden. Because setShowArrow also
                // sets isEnabled, an item declared without an arrow starts disabled.
                val showArrow = typedArray.getBoolean(BusinessResources.StyleableRes.tutor_SettingItemView_tutor_siArrow, true)
                setShowArrow(showArrow)
                val showSwitchButton = typedArray.getBoolean(BusinessResources.StyleableRes.tutor_SettingItemView_tutor_siRightSwitchButton, false)
                // Declaring both an arrow and a switch in XML fails construction with
                // IllegalStateException. The public setShowArrow does not check the switch state.
                if (showArrow && showSwitchButton) {
                    throw IllegalStateException("setting item arrow button conflict")
                }
                setShowSwitchButton(showSwitchButton)
            } finally {
                // The finally block recycles the typed array even when the conflict exception is
                // thrown.
                typedArray.recycle()
            }
        }
        // With no attrs, setShowArrow is never called, so the view keeps its default enabled
        // state.
        isClickable = true
    }

    /**
     * 是否显示右侧的箭头
     */
    fun setShowArrow(show: Boolean) {
        // GONE rather than INVISIBLE, so the hidden arrow frees its space in the row.
        findViewById<ImageView>(BusinessResources.IdRes.settingRightArrow).visibility = if (show) {
            View.VISIBLE
        } else {
            View.GONE
        }
        // 没有右侧箭头，则不支持点击事件
        isEnabled = show
    }

    /**
     * 是否显示小红点
     */
    fun setSmallRedDot(show: Boolean) {
        findViewById<ImageView>(BusinessResources.IdRes.settingSmallRedDotView).visibility = if (show) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    /**
     * 显示大红点, 如果大于99，则显示99+
     */
    fun setLargeRedDot(count: Int) {
        // Zero and negative counts hide the badge instead of showing a number.
        if (count <= 0) {
            findViewById<CountNotifyTextView>(BusinessResources.IdRes.settingLargeRedDotView).visibility = View.GONE
        } else {
            findViewById<CountNotifyTextView>(BusinessResources.IdRes.settingLargeRedDotView).apply {
                visibility = View.VISIBLE
                text = count.formatCount()
            }
        }
    }

    /**
     * A count of 100 becomes "99+", and 99 stays "99".
     */
    private fun Int.formatCount(): String {
        return if (this > 99) {
            "99+"
        } else {
            toString()
        }
    }

    /**
     * 设置icon，iconResId=0的时候隐藏掉icon
     */
    fun setIcon(iconResId: Int) {
        // A non-zero id makes the view visible before loading the image, so an icon hidden earlier
        // reappears.
        if (iconResId != 0) {
            findViewById<ImageView>(BusinessResources.IdRes.settingIconView).visibility = View.VISIBLE
            findViewById<ImageView>(BusinessResources.IdRes.settingIconView).setImageResource(iconResId)
        } else {
            findViewById<ImageView>(BusinessResources.IdRes.settingIconView).visibility = View.GONE
        }
    }

    /**
     * 设置标题
     */
    fun setTitle(title: CharSequence) {
        findViewById<TextView>(BusinessResources.IdRes.settingTitleView).text = title
    }

    /**
     * 设置描述
     */
    fun setDesc(desc: CharSequence) {
        findViewById<TextView>(BusinessResources.IdRes.settingDescView).text = desc
    }

    /**
     * The listener is set on the same switch that setSwitchChecked and bindViewObject update.
     */
    fun setSwitchButtonOnCheckedChangeListener(listener: CompoundButton.OnCheckedChangeListener) {
        findViewById<SwitchButton>(BusinessResources.IdRes.settingSwitchButton).setOnCheckedChangeListener(listener)
    }

    fun setSwitchChecked(checked: Boolean) {
        // Uses the same switch call as bindViewObject, so both paths update the switch the same
        // way.
        findViewById<SwitchButton>(BusinessResources.IdRes.settingSwitchButton).setCheckedImmediatelyNoEvent(checked)
    }

    private fun setShowSwitchButton(show: Boolean) {
        // Private, so switch visibility is set only from the XML attribute during construction.
        findViewById<SwitchButton>(BusinessResources.IdRes.settingSwitchButton).visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * Only switchButtonChecked is read from the view object; the icon, texts and badges are left
     * untouched.
     */
    fun bindViewObject(vo: SettingItemViewObject) {
        findViewById<SwitchButton>(BusinessResources.IdRes.settingSwitchButton).setCheckedImmediatelyNoEvent(
            vo.switchButtonChecked,
        )
    }

    /**
     * An empty companion object, which lets extension functions be declared on
     * SettingItemView.Companion.
     */
    companion object
}
