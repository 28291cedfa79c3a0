/*
 * Waits for a layout pass that gives a view a size, then stores that view's height as the
 * initializer's input view containerHeight.
 */
package com.vallenix.tutor.live.module.group.chat

import android.view.View
import android.view.ViewTreeObserver

internal class ContainerLayoutListener(
        private val view: View,
        private val initializer: QuickChatViewHolderInitializer
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        // Either side above zero counts as laid out; a 0 by 0 pass is skipped and the listener
        // stays registered.
        if (view.width > 0 || view.height > 0) {
            // Removing itself first means containerHeight is written once and later layout passes
            // leave it alone.
            view.viewTreeObserver.removeOnGlobalLayoutListener(this)
            val width = view.width
            val height = view.height
            initializer.inputView.containerHeight = height
        }
    }

}
