/*
 * Text view that reports a touch as handled only when the touch lands on a clickable span, so that
 * other touches can go to parent views. One shared LinkTouchListener maps DOWN and UP events to a
 * character offset in the layout. On a hit it fires the first ClickableSpan on UP and sets
 * linkHit. Other actions and misses go to Touch.onTouchEvent. onTouchEvent clears linkHit, runs
 * the superclass handling and returns the flag instead of the superclass result.
 */
package com.vallenix.tutor.infra.text

import android.content.Context
import android.text.Spannable
import android.text.method.Touch
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.TextView

/**
 * A text view that consumes touch events only when a clickable span is hit.
 */
class TextViewFixTouchConsume : LineHeightTextView {
    /**
     * Store whether the link is clicked.
     */
    var linkHit: Boolean = false

    /**
     * The private constructor leaves the companion instance as the only listener, and it keeps no
     * state, so every view shares it.
     */
    class LinkTouchListener private constructor() : View.OnTouchListener {

        override fun onTouch(v: View?, event: MotionEvent): Boolean {
            var shouldConsume = false
            val widget = v as TextView
            val text = widget.text
            if (text is Spannable) {
                val buffer = text

                val action = event.action
                if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
                    var x = event.x.toInt()
                    var y = event.y.toInt()

                    // Turns view coordinates into layout coordinates. For example, a touch at x=50
                    // with left padding 10 and scrollX 0 becomes 40.
                    x -= widget.totalPaddingLeft
                    y -= widget.totalPaddingTop

                    x += widget.scrollX
                    y += widget.scrollY

                    val layout = widget.layout
                    val line = layout.getLineForVertical(y)
                    val off = layout.getOffsetForHorizontal(line, x.toFloat())

                    // getOffsetForHorizontal clamps to the line end, so a touch to the right of a
                    // short line would map to its last character; this check treats that touch as
                    // a miss.
                    val lineRightX = layout.getLineRight(line)
                    if (lineRightX < x) {
                        Touch.onTouchEvent(widget, buffer, event)
                        return false
                    }

                    val links = buffer.getSpans(off, off, ClickableSpan::class.java)
                    if (links.size != 0) {
                        // DOWN is also consumed on a span so that the later UP reaches this
                        // listener, but the click fires only on UP.
                        if (action == MotionEvent.ACTION_UP) {
                            links[0].onClick(widget)
                        }
                        shouldConsume = true
                        // The listener can be attached to any TextView, and only this class has
                        // the flag to set.
                        if (widget is TextViewFixTouchConsume) {
                            widget.linkHit = true
                        }
                    } else {
                        Touch.onTouchEvent(widget, buffer, event)
                        return false
                    }
                } else {
                    return Touch.onTouchEvent(widget, buffer, event)
                }
            }
            return shouldConsume
        }

        companion object {
            val instance = LinkTouchListener()
        }
    }

    private fun initTouchListener() {
        setOnTouchListener(LinkTouchListener.instance)
    }

    constructor(context: Context?) : super(context) {
        initTouchListener()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initTouchListener()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        initTouchListener()
    }

    /**
     * The flag is reset before each event, so a hit from an earlier gesture is never reported
     * again.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        linkHit = false
        super.onTouchEvent(event)
        return linkHit
    }
}
