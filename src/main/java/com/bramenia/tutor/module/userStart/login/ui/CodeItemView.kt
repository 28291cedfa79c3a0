/*
 * A single cell of the code input. It shows one character, plus an animated cursor that is visible
 * and running only while the cell is marked focused.
 */
package com.bramenia.tutor.module.userStart.login.ui

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.bramenia.android.common.text.FakeBoldTextView
import com.bramenia.tutor.ResourceIds
import com.zensazo.tutor.R

class CodeItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * The getter reads straight from the displayed text view, so the backing field is written but
     * never read back.
     */
    var text: CharSequence = ""
        get() {
            return findViewById<FakeBoldTextView>(ResourceIds.ViewIds.content)!!.text
        }
        set(value) {
            field = value
            findViewById<FakeBoldTextView>(ResourceIds.ViewIds.content)!!.text = value
        }

    private val cursorAnimation: AnimationDrawable

    init {
        inflate(context, R.layout.tutor_view_code_item, this)
        // The cast requires the cursor image in the layout to hold an AnimationDrawable; otherwise
        // construction throws ClassCastException.
        cursorAnimation = (findViewById<ImageView>(ResourceIds.ViewIds.cursor)!!.drawable as AnimationDrawable)
        // Cells start unfocused, with the cursor hidden and its animation stopped.
        setFocus(false)
    }

    /**
     * Cursor visibility and animation always change together, so a hidden cursor never keeps
     * animating.
     */
    fun setFocus(focus: Boolean) {
        if (focus) {
            findViewById<ImageView>(ResourceIds.ViewIds.cursor)!!.visibility = View.VISIBLE
            cursorAnimation.start()
        } else {
            findViewById<ImageView>(ResourceIds.ViewIds.cursor)!!.visibility = View.GONE
            cursorAnimation.stop()
        }
    }
}
