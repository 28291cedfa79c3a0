/*
 * Handwriting pad exposed as InteractiveStrokePad; its size, touch-listener and click methods come
 * from View.
 */
package com.vallenix.tutor.live.module.stroke.widget.strokepad

import android.content.Context
import android.util.AttributeSet

class DrawableStrokePadView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : HandwritingStrokePadView(context, attrs, defStyleAttr), InteractiveStrokePad
