/*
 * Shows a dropdown menu as a window-filling, transparent PopupWindow whose root holds a tappable
 * background and an item container. Callers add items, then call showAtAnchor, which stores the
 * anchor and sets the container's top margin and horizontal alignment from the anchor's window
 * position. show, or buildPopupWindow followed by the caller's own show call, adds navigation-bar
 * padding and picks first and last row backgrounds. show does nothing unless showAtAnchor ran
 * first, since it needs the stored anchor. One PopupWindow is shared by every item and every call.
 */
package com.bramenia.tutor.infra.widget.menu

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import com.bramenia.android.common.helper.EyeShieldHelper
import com.bramenia.android.common.helper2.setLeftMargin
import com.bramenia.android.common.helper2.setRightMargin
import com.bramenia.android.common.helper2.setTopMargin
import com.bramenia.android.common.util.ApplicationHelper
import com.bramenia.android.common.util.DeviceUtil
import com.bramenia.android.common.util.ScreenUtils
import com.bramenia.android.common.util.StatusBarUtils
import com.bramenia.tutor.infra.widget.TutorResources

/**
 * 下拉菜单。
 * 如果希望菜单靠左边显示, 可以使用 [showAtAnchor] 并传入 alignEnd = false
 */
class DropdownMenu @JvmOverloads constructor(context: Context, private val fullScreen: Boolean = true) {
    private val inflater by lazy { LayoutInflater.from(context) }

    private val rootView =
        inflater.inflate(TutorResources.LayoutRes.tutor_view_common_dropdown_menu, null)

    /**
     * -1 is MATCH_PARENT for both sizes, so the popup spans the window and the background view
     * catches taps outside the menu. animationStyle 0 turns off the show and dismiss animation.
     * Clipping is disabled only for full-screen popups while the status bar is visible, so the
     * popup can extend over it.
     */
    private val popupWindow = PopupWindow(rootView, -1, -1).apply {
        isOutsideTouchable = true
        isFocusable = true
        animationStyle = 0
        if (fullScreen && StatusBarUtils.isStatusBarVisible()) {
            isClippingEnabled = false
        }
        setBackgroundDrawable(ColorDrawable(0))
    }

    private var anchorView: View? = null

    init {
        rootView.findViewById<View>(TutorResources.IdRes.backgroundView).setOnClickListener { popupWindow.dismiss() }
    }

    fun addItem(icon: Int, title: CharSequence, action: () -> Unit): DropdownMenu {
        return addItem(icon, title, true, action)
    }

    fun addItem(icon: Int,
                title: CharSequence,
                enabled: Boolean,
                action: () -> Unit): DropdownMenu {
        return addItem(icon, title, enabled, action, null)
    }

    /**
     * A blank title adds nothing. onDismiss is registered as the popup's dismiss listener only
     * when this item is clicked, after its action runs, and it replaces any listener registered
     * earlier.
     */
    fun addItem(icon: Int,
                title: CharSequence,
                enabled: Boolean,
                action: (() -> Unit)?,
                onDismiss: (() -> Unit)?): DropdownMenu {
        if (title.isBlank()) {
            return this
        }
        val itemView =
            inflater.inflate(TutorResources.LayoutRes.tutor_view_common_dropdown_menu_item,
                    rootView.findViewById<LinearLayout>(TutorResources.IdRes.menuItemContainer),
                    false)
        itemView.findViewById<ImageView>(TutorResources.IdRes.menuItemIcon).setImageResource(icon)
        // A disabled item keeps its listener but has its icon dimmed to dimAlpha and the view
        // marked disabled.
        if (!enabled) itemView.findViewById<ImageView>(TutorResources.IdRes.menuItemIcon).alpha = dimAlpha
        itemView.findViewById<TextView>(TutorResources.IdRes.menuItemTitle).text = title
        itemView.setOnClickListener {
            action?.invoke()
            if (onDismiss != null) {
                popupWindow.setOnDismissListener {
                    onDismiss.invoke()
                }
            }
            popupWindow.dismiss()
        }
        itemView.isEnabled = enabled
        rootView.findViewById<LinearLayout>(TutorResources.IdRes.menuItemContainer).addView(itemView)
        EyeShieldHelper.applyEyeShieldMask(rootView)
        return this
    }

    /**
     * 将菜单定位在锚点下方, 下方空间不足时放在锚点上方
     */
    @JvmOverloads
    fun showAtAnchor(anchorView: View, offsetDp: Int = 8, alignEnd: Boolean = true, marginDp: Int = 16): DropdownMenu {
        this.anchorView = anchorView

        val anchorRect = IntArray(2)
        anchorView.getLocationInWindow(anchorRect)

        // The top margin is in window pixels: anchor top plus anchor height plus the offset. For
        // example, anchor y 200, height 100, and 8dp at density 3 (24px) gives 324.
        var marginTop = anchorRect[1] + anchorView.height + (offsetDp * ApplicationHelper.getInstance().resources.displayMetrics.density).toInt()

        val menuContainer = rootView.findViewById<LinearLayout>(TutorResources.IdRes.menuItemContainer)
        menuContainer.measure(0, 0)
        // If 324 plus the menu's measured height exceeds the screen height, the menu flips above
        // the anchor: 200 minus the menu height minus 24.
        if (marginTop + menuContainer.measuredHeight > ScreenUtils.getScreenHeight()) {
            marginTop = anchorRect[1] - menuContainer.measuredHeight - (offsetDp * ApplicationHelper.getInstance().resources.displayMetrics.density).toInt()
        }

        // For popups that are not full screen, the status bar height is removed. This matches the
        // setup, where only the full-screen variant drops clipping to cover the status bar.
        if (!fullScreen && StatusBarUtils.isStatusBarVisible()) {
            marginTop -= ScreenUtils.getStatusBarHeight()
        }

        rootView.findViewById<LinearLayout>(TutorResources.IdRes.menuItemContainer).apply {
            setTopMargin(marginTop)
            (layoutParams as? FrameLayout.LayoutParams)?.gravity =
                if (alignEnd) Gravity.RIGHT else Gravity.LEFT
            if (alignEnd) {
                setRightMargin((marginDp * ApplicationHelper.getInstance().resources.displayMetrics.density).toInt())
            } else {
                setLeftMargin((marginDp * ApplicationHelper.getInstance().resources.displayMetrics.density).toInt())
            }
        }

        return this
    }

    /**
     * Bottom padding equals the navigation bar height; anchorView is null here unless showAtAnchor
     * ran. With no items, no backgrounds change. One item gets the single-item shape; two or more
     * get the top and bottom shapes.
     */
    fun buildPopupWindow(): PopupWindow {
        // 有导航栏的手机需要给底部加padding, OPPO R7s 除外
        if (fullScreen && ScreenUtils.hasNavigationBar(anchorView) && !DeviceUtil.isModel("OPPO R7s")) {
            rootView.setPadding(0, 0, 0, ScreenUtils.getNavigationBarHeight())
        }
        val container = rootView.findViewById<LinearLayout>(TutorResources.IdRes.menuItemContainer)
        if (container.childCount == 1) {
            container.getChildAt(0).setBackgroundResource(TutorResources.DrawableRes.tutor_shape_common_dropdown_menu_item_bg)
        } else if (container.childCount > 1) {
            container.getChildAt(0).setBackgroundResource(TutorResources.DrawableRes.tutor_shape_common_dropdown_menu_top_item_bg)
            container.getChildAt(container.childCount - 1).setBackgroundResource(TutorResources.DrawableRes.tutor_shape_common_dropdown_menu_bottom_item_bg)
        }
        return popupWindow
    }

    fun show() {
        // Without a stored anchor, show returns without displaying anything.
        val anchor = anchorView ?: return
        buildPopupWindow().showAtLocation(anchor, Gravity.TOP or Gravity.LEFT, 0, 0)
    }

    companion object {
        /**
         * This value lives in the companion object, so every DropdownMenu instance shares it.
         */
        private var dimAlpha = 0.3F
    }
}
