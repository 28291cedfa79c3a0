/*
 * Forwards any view click to the fragment's handleLambdaClick, ignoring the view.
 */
package com.bramenia.tutor.module.cart

import android.view.View

internal class LambdaClickHandler(private val fragment: CartListFragment) : (View) -> Unit {

    override fun invoke(v: View) {
        fragment.handleLambdaClick()
    }
}
