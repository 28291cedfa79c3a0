/*
 * Static placeholder row for an empty cart. It only inflates its layout at construction and has no
 * data binding or callbacks.
 */
package com.bramenia.tutor.module.cart.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.bramenia.tutor.module.cart.AppResources

/**
 * 购物车：空项
 */
class CartEmptyItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    init {
        View.inflate(context, AppResources.LayoutRes.tutor_cart_view_empty_item, this)
    }
}
