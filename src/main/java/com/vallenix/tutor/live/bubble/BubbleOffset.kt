/*
 * Plain value pair read by BubblePopup.show, which tests each axis against the two constants below
 * to place the popup.
 */
package com.vallenix.tutor.live.bubble

/**
 * Where a bubble stands against its anchor: horizontal 0 centres it on the anchor (any other value
 * aligns their left edges); vertical 1 puts it above the anchor, any other value below.
 */
data class BubbleOffset(val horizontal: Int, val vertical: Int) {
    companion object {
        const val CENTER_HORIZONTAL = 0
        const val ABOVE = 1
    }
}
