/*
 * Callbacks that a cart list raises for taps and deletes on an item. The image forms also pass the
 * tapped ImageView.
 */
package com.bramenia.tutor.module.cart.helper

import android.widget.ImageView
import com.bramenia.tutor.module.cart.model.CartListItem

interface OnCartItemClickListener {

    fun onItemClick(item: CartListItem)
    fun onItemImageClick(item: CartListItem, imageView: ImageView)
    fun onItemDelete(item: CartListItem)
    fun onItemImageDelete(item: CartListItem, imageView: ImageView)
}
