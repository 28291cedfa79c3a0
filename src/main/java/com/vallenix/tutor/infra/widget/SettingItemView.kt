/*
 * Settings row that inflates a layout holding an icon, a title, a description, an arrow and two
 * red-dot badges, then fills them from layout attributes when it is built. After that, each setter
 * looks up its child by id and changes the child's text, image or visibility. setShowArrow also
 * sets isEnabled, so a row without an arrow is disabled.
 */
package com.vallenix.tutor.infra.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.vallenix.tutor.AppResources
import com.vallenix.tutor.infra.text.CountNotifyTextView

/**
 * 设置项.
 */
class SettingItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    LinearLayout(context, attrs, defStyle) {

    init {
        // Inflating into this must come first, because every findViewById below and in the setters
        // depends on these children.
        View.inflate(context, AppResources.LayoutResources.tutor_view_setting_item, this)
        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs, AppResources.StyleableResources.tutor_SettingItemView)
            try {
                // When the attribute is missing this returns 0, which makes setIcon hide the icon.
                val iconId = typedArray.getResourceId(AppResources.StyleableResources.tutor_SettingItemView_tutor_siIcon, 0)
                setIcon(iconId)

                // A missing title or description is shown as empty text rather than passed on as
                // null.
                val title = typedArray.getString(AppResources.StyleableResources.tutor_SettingItemView_tutor_siTitle)
                findViewById<TextView>(AppResources.IdResources.settingTitleView)
                    .setText(if (title != null) title else "")

                val desc = typedArray.getString(AppResources.StyleableResources.tutor_SettingItemView_tutor_siDesc)
                findViewById<TextView>(AppResources.IdResources.settingDescView)
                    .setText(if (desc != null) desc else "")

                // This defaults to true, so the arrow is shown and the row enabled unless the
                // attribute turns them off. Without attrs, this call is skipped and the layout's
                // arrow visibility stays as it is.
                setShowArrow(typedArray.getBoolean(AppResources.StyleableResources.tutor_SettingItemView_tutor_siArrow, true))
            } finally {
                typedArray.recycle()
            }
        }

        // This is set whether or not attrs were given.
        isClickable = true
    }

    /**
     * show arrow at the right side.
     *
     * @param show 右侧箭头
     */
    fun setShowArrow(show: Boolean) {
        val arrowIV = findViewById<ImageView>(AppResources.IdResources.settingRightArrow)
        arrowIV.visibility = if (show) View.VISIBLE else View.GONE
        // The enabled state follows the arrow, so hiding the arrow also disables the row.
        isEnabled = show
    }

    /**
     * show small reddot.
     */
    fun setSmallRedDot(show: Boolean) {
        findViewById<ImageView>(AppResources.IdResources.settingSmallRedDotView).visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * show large reddot.
     *
     * @param count count
     */
    fun setLargeRedDot(count: Int) {
        // A count of zero or below hides the badge and leaves its text unchanged.
        if (count <= 0) {
            val largeRedDotView = findViewById<CountNotifyTextView>(AppResources.IdResources.settingLargeRedDotView)
            largeRedDotView.visibility = View.GONE
            return
        }

        findViewById<CountNotifyTextView>(AppResources.IdResources.settingLargeRedDotView).visibility = View.VISIBLE
        // Counts above 99 are capped in the text. For example, 5 shows "5" and 100 shows "99+".
        findViewById<CountNotifyTextView>(AppResources.IdResources.settingLargeRedDotView)
            .setText(if (count > 99) "99+" else count.toString())
    }

    /**
     * 设置图标.
     *
     * @param resId resource id.
     */
    fun setIcon(resId: Int) {
        // Resource id 0 means no icon, and the view is removed from the layout with GONE.
        if (resId != 0) {
            findViewById<ImageView>(AppResources.IdResources.settingIconView).visibility = View.VISIBLE
            findViewById<ImageView>(AppResources.IdResources.settingIconView).setImageResource(resId)
        } else {
            findViewById<ImageView>(AppResources.IdResources.settingIconView).visibility = View.GONE
        }
    }

    /**
     * 设置标题.
     *
     * @param title title
     */
    fun setTitle(title: CharSequence) {
        findViewById<TextView>(AppResources.IdResources.settingTitleView).setText(title)
    }

    /**
     * 设置描述.
     *
     * @param desc desc
     */
    fun setDesc(desc: CharSequence) {
        findViewById<TextView>(AppResources.IdResources.settingDescView).setText(desc)
    }
}
