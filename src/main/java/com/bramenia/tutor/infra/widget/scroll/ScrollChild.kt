/*
 * Lets a ScrollParent move a child vertically by a pixel delta.
 */
package com.bramenia.tutor.infra.widget.scroll

interface ScrollChild {
    fun scrollBy(delta: Int)
}
