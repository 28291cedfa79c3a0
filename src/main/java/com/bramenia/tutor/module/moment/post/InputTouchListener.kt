/*
 * Touch listener on the fragment's view that hides the soft keyboard of inputTextView at the start
 * of each press.
 */
package com.bramenia.tutor.module.moment.post

import android.view.MotionEvent
import android.view.View
import com.bramenia.android.common.helper2.hideSoftInput
import kotlinx.android.synthetic.main.tutor_fragment_post_moment.*

internal class InputTouchListener(private val fragment: PostMomentFragment) : View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        //按下时关闭输入框的虚拟键盘
        if (event.action == MotionEvent.ACTION_DOWN) {
            hideSoftInput(fragment.activity, fragment.inputTextView)
        }
        // Returning false leaves the event unconsumed, so the touched view still handles it as
        // usual.
        return false
    }
}
