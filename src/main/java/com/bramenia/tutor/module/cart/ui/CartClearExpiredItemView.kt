/*
 * Cart row with a single button that clears expired courses. The work itself is supplied by the
 * caller through setClearExpiredAction.
 */
package com.bramenia.tutor.module.cart.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.view.View
import com.bramenia.android.common.widget.pressable.PressableTextView
import com.bramenia.tutor.module.cart.AppResources

/**
 * 购物车：清空过期课程项
 */
class CartClearExpiredItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    init {
        View.inflate(context, AppResources.LayoutRes.tutor_cart_view_clear_expired_item, this)
    }

    /**
     * 设置清空过期课程动作
     */
    fun setClearExpiredAction(action: (() -> Unit)?) {
        // Each call replaces the previous listener. A null action leaves the button clickable but
        // doing nothing.
        findViewById<PressableTextView>(AppResources.IdRes.clearExpiredButton).setOnClickListener {
            action?.invoke()
        }
    }
}
