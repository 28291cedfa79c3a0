/*
 * Plain bitmap-backed stroke pad exposed as ShapeStrokePad, with no live-stroke input.
 */
package com.vallenix.tutor.live.module.stroke.widget.strokepad

import android.content.Context
import android.util.AttributeSet

class ShapeStrokePadView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : StrokePadView(context, attrs, defStyleAttr), ShapeStrokePad
