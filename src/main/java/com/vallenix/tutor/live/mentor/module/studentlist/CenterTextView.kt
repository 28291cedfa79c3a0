/*
 * Replaces TextView's drawing with its own StaticLayout spanning the full view width, and adds
 * setters that colour one range of the text through a ForegroundColorSpan. The paint is created
 * lazily from the text size and colour at first use, so later changes to those values do not reach
 * the drawn layout. The layout is rebuilt after a size change and after each coloured-text setter,
 * but not by a plain text assignment.
 */
package com.vallenix.tutor.live.mentor.module.studentlist

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.widget.TextView

import com.bramenia.android.common.text.builder.SpanBuilder

// Draws its text horizontally centered through a StaticLayout that is rebuilt on size or text changes.
class CenterTextView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : TextView(context, attrs, defStyleAttr) {

    /**
     * onDraw needs this to be set, so onSizeChanged or one of the setters must run before the
     * first draw.
     */
    private lateinit var mStaticLayout: StaticLayout
    private val mTextPaint: TextPaint by lazy {
        val paint = TextPaint(Paint.ANTI_ALIAS_FLAG)
        paint.textSize = textSize
        paint.color = currentTextColor
        paint
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        rebuildLayout()
    }

    private fun rebuildLayout() {
        mStaticLayout = StaticLayout(text, mTextPaint, width,
                Layout.Alignment.ALIGN_CENTER, 1.0f, 0f, false)
    }

    /**
     * super.onDraw is not called, so only the StaticLayout is drawn, at the canvas origin, and
     * TextView padding and gravity have no effect.
     */
    override fun onDraw(canvas: Canvas) {
        mStaticLayout.draw(canvas)
    }

    fun setColoredText(content: CharSequence, start: Int, end: Int, color: Int) {
        text = buildColoredSpan(content, start, end, color)
        rebuildLayout()
    }

    /**
     * Only the length of start is used, and its characters are never compared with content; e.g.
     * content "Tom joined" with start "Tom" colours the first three characters.
     */
    fun setColoredTextFromStart(content: CharSequence, start: String, color: Int) {
        text = buildColoredSpan(content, 0, start.length, color)
        rebuildLayout()
    }

    private fun buildColoredSpan(content: CharSequence, start: Int, end: Int, color: Int): CharSequence {
        val colorSpan = ForegroundColorSpan(color)
        val spannableStringBuilder = SpanBuilder.create(content)
                .setRange(start, end)
                .setSpan(colorSpan).build()
        return spannableStringBuilder
    }
}
