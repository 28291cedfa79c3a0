/*
 * Builds a bottom popup menu on a BottomPopupWindow from the tutor_view_common_menu_popup layout.
 * Callers chain setTitle and addItem to fill the title view and the item container, then call
 * show. show picks row backgrounds, optionally caps the scroll height and displays the popup.
 * Items must be added before show, because styling and height use only the rows present at that
 * moment. Tapping an item runs its action and dismisses the popup; the cancel button runs
 * dismissAction, if one is set, before dismissing.
 */
package com.bramenia.tutor.infra.widget.menu

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

import com.bramenia.android.common.helper2.setLeftMargin
import com.bramenia.android.common.helper2.setRightMargin
import com.bramenia.android.common.util.BottomPopupWindow
import com.bramenia.android.common.util.ResourceUtils
import com.bramenia.android.common.util.ScreenUtils
import com.bramenia.tutor.infra.widget.TutorResources

/**
 * 底部菜单。
 */
class BottomMenu @JvmOverloads constructor(context: Context, fullScreen: Boolean = true) {
    private val popup =
        BottomPopupWindow(context, TutorResources.LayoutRes.tutor_view_common_menu_popup, fullScreen)

    /**
     * Although lazy, this is resolved during construction because init reads it. The content view
     * is stretched to full width with 12dp side margins, and it is made clickable so taps on the
     * panel itself are consumed by it.
     */
    private val rootView by lazy {
        popup.contentView.apply {
            this.layoutParams.width = MATCH_PARENT
            setLeftMargin(ScreenUtils.dpToPx(12f))
            setRightMargin(ScreenUtils.dpToPx(12f))
            isClickable = true
        }
    }

    private val inflater by lazy { LayoutInflater.from(context) }

    private var dismissAction: (() -> Unit)? = null

    /**
     * The cancel button runs dismissAction before dismissing, so any callback sees the popup still
     * open.
     */
    init {
        rootView.findViewById<TextView>(TutorResources.IdRes.cancelButton)
            .setOnClickListener { dismissAction?.invoke();popup.dismiss() }
    }

    /**
     * A blank title, including empty or whitespace-only text, hides the title view. show later
     * reads that visibility to choose row backgrounds.
     */
    fun setTitle(title: CharSequence): BottomMenu {
        if (title.isBlank()) {
            rootView.findViewById<TextView>(TutorResources.IdRes.menuTitle).visibility = View.GONE
        } else {
            rootView.findViewById<TextView>(TutorResources.IdRes.menuTitle).apply {
                visibility = View.VISIBLE
                text = title
            }
        }
        return this
    }

    fun addItem(itemName: CharSequence, action: () -> Unit): BottomMenu {
        return addItem(itemName, action, false, true, false)
    }

    /**
     * A blank itemName adds nothing and returns this unchanged. A disabled item gets no click
     * listener and is never highlighted, even when highlighted is true.
     */
    fun addItem(itemName: CharSequence,
                action: () -> Unit,
                dismissWithAnimation: Boolean = false,
                enabled: Boolean = true,
                highlighted: Boolean = false): BottomMenu {
        if (itemName.isBlank()) {
            return this
        }
        val itemView = inflater.inflate(TutorResources.LayoutRes.tutor_view_common_menu_item, rootView.findViewById<LinearLayout>(TutorResources.IdRes.menuItemContainer), false)
        itemView.findViewById<TextView>(TutorResources.IdRes.itemTitle).text = itemName
        itemView.isEnabled = enabled
        if (enabled) {
            itemView.setOnClickListener {
                // With dismissWithAnimation, the action runs only in onAnimationEnd, after the
                // dismiss animation. Otherwise the action runs first and the popup is dismissed
                // afterwards.
                if (dismissWithAnimation) {
                    popup.dismiss(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator?) {
                            action()
                        }
                    })
                } else {
                    action()
                    popup.dismiss()
                }
            }

            // Highlighting turns the title orange and shows the check image; null checks cover
            // item layouts that lack either view.
            if (highlighted) {
                val titleView = itemView.findViewById<TextView>(TutorResources.IdRes.itemTitle)
                if(null != titleView)
                    titleView.setTextColor(ResourceUtils.getColor(TutorResources.ColorRes.tutor_color_std_Orange_01))

                val checkedImageView = itemView.findViewById<ImageView>(TutorResources.IdRes.itemChecked)
                if(null != checkedImageView)
                    checkedImageView.visibility = View.VISIBLE
            }
        }

        rootView.findViewById<LinearLayout>(TutorResources.IdRes.menuItemContainer).addView(itemView)
        return this
    }

    fun show(anchorView: View?, maxVisibleCount: Int = 0) {
        val container = rootView.findViewById<LinearLayout>(TutorResources.IdRes.menuItemContainer)
        // With no rows, nothing is styled or resized, but the popup is still shown when an anchor
        // is given.
        if (container.childCount > 0) {
            // A visible title sits above the first row, so only the last row gets the bottom
            // shape. Without a title, a single row gets the standalone button shape; otherwise the
            // first and last rows get the top and bottom shapes.
            if (container.rootView.findViewById<TextView>(TutorResources.IdRes.menuTitle).visibility == View.VISIBLE) {
                container.getChildAt(container.childCount - 1)?.setBackgroundResource(TutorResources.DrawableRes.tutor_shape_common_menu_bottom_item_bg)
            } else {
                if (container.childCount == 1) {
                    container.getChildAt(0)?.setBackgroundResource(TutorResources.DrawableRes.tutor_shape_common_menu_button_bg)
                } else {
                    container.getChildAt(0)?.setBackgroundResource(TutorResources.DrawableRes.tutor_shape_common_menu_top_item_bg)
                    container.getChildAt(container.childCount - 1)?.setBackgroundResource(TutorResources.DrawableRes.tutor_shape_common_menu_bottom_item_bg)
                }
            }

            // A limit of 0 (the default), or one that is not below the row count, leaves the
            // height alone. A limit strictly below the count guarantees
            // getChildAt(maxVisibleCount) exists. measure(0, 0) uses unspecified specs, giving
            // natural row heights. For example, with 5 rows of 50px and a limit of 3, the height
            // is 50+50+50+25 = 175, so half of the fourth row shows.
            if (maxVisibleCount > 0 && maxVisibleCount < container.childCount) {
                container.measure(0, 0)
                var listHeight = 0
                (0 until maxVisibleCount).forEach {
                    listHeight += container.getChildAt(it).measuredHeight
                }
                listHeight += container.getChildAt(maxVisibleCount).measuredHeight / 2
                val sv = container.rootView.findViewById<ScrollView>(TutorResources.IdRes.scrollView)
                sv.layoutParams.height = listHeight
            }
        }
        // A null anchor still applies the styling above but never shows the popup.
        if (anchorView != null) {
            popup.showPopupWindowFromBottom(anchorView)
        }
    }
}
