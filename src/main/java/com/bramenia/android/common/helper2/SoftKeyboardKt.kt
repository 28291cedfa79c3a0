/*
 * Detects the soft keyboard by comparing the window's visible display frame with the decor view
 * height, and reports changes through global layout listeners on the decor view. Each listener
 * keeps its own last-known state, starting from the state at registration, and fires only when the
 * measured state differs. One variant stays registered; the other removes itself after its first
 * change.
 */
package com.bramenia.android.common.helper2

import android.app.Activity
import android.graphics.Rect
import android.view.ViewTreeObserver

fun Activity.addOnSoftKeyBoardVisibleChangedListener(listener: (Boolean) -> Unit) {
    var softVisible: Boolean = keyboardVisible
    window.decorView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            if (softVisible != keyboardVisible) {
                softVisible = !softVisible
                listener(softVisible)
            }
        }
    })
}

fun Activity.onceSoftKeyboardVisibleChanged(block: (Boolean) -> Unit) {
    var softVisible: Boolean = keyboardVisible
    window.decorView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            if (softVisible != keyboardVisible) {
                softVisible = !softVisible
                block(softVisible)
                window.decorView.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        }
    })
}

/**
 * 可见区域高度低于窗口高度的 80% 时认为软键盘已弹出
 */
val Activity.keyboardVisible: Boolean
    get() {
        val r = Rect()
        window.decorView.getWindowVisibleDisplayFrame(r)
        val visibleHeight = r.bottom - r.top
        val screenHeight = window.decorView.height
        // E.g. 1500 of 2000 px visible gives 0.75, so visible; a zero-height decor view gives an
        // infinite or NaN ratio and reports hidden.
        return visibleHeight.toDouble() / screenHeight < 0.8
    }
