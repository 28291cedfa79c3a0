/*
 * Shows one code character with a blinking cursor. The constructor inflates the layout, keeps the
 * cursor image's AnimationDrawable and starts unfocused, and setFocus switches the cursor's
 * visibility and its animation together.
 */
package com.vallenix.tutor.infra.widget

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.vallenix.tutor.R
import kotlinx.android.synthetic.main.tutor_view_code_item.view.*

class CodeItemView : FrameLayout {

    private val cursorAnimation : AnimationDrawable

    // Reads always come from the content view, so the backing field is only written.
    var text : CharSequence = ""
        get() = content.text
        set(value) {
            field = value
            content.text = value
        }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        FrameLayout.inflate(context, R.layout.tutor_view_code_item, this)
        // The cast throws if the cursor image's drawable is not an AnimationDrawable.
        cursorAnimation = cursor.drawable as AnimationDrawable
        setFocus(false)
    }

    fun setFocus(focus: Boolean) {
        if (focus) {
            cursor.visibility = View.VISIBLE
            cursorAnimation.start()
        } else {
            cursor.visibility = View.GONE
            cursorAnimation.stop()
        }
    }
}
