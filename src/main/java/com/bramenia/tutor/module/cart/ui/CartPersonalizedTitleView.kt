/*
 * Static header row for the cart's personalized section. It only inflates its layout and has no
 * setters, so all its content comes from that layout.
 */
package com.bramenia.tutor.module.cart.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.bramenia.tutor.module.cart.AppResources

/**
 * 购物车：个性化标题项
 */
class CartPersonalizedTitleView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        View.inflate(context, AppResources.LayoutRes.tutor_cart_view_personalized_title, this)
    }
}
