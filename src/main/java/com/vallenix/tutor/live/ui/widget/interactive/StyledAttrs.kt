/*
 * Runs a block on styled attributes and recycles the TypedArray afterward. With a null context
 * nothing is obtained and the block never runs.
 */
package com.vallenix.tutor.live.ui.widget.interactive

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet

internal object StyledAttrs {

    fun withStyledAttributes(
            context: Context?, attributeSet: AttributeSet?,
            attrs: IntArray, block: (TypedArray) -> Unit
    ) {
        val obtainedAttrs = context?.obtainStyledAttributes(attributeSet, attrs)
        obtainedAttrs?.let {
            block(it)

            // A failing recycle() is ignored.
            try {
                obtainedAttrs.recycle()
            } catch (e: RuntimeException) {
            }
        }
    }

}
