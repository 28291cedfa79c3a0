/*
 * Bundles a path with its paint and an optional fill color.
 */
package com.vallenix.tutor.live.module.stroke.widget.draw

import android.graphics.Paint
import android.graphics.Path

data class PathWithPaint(val path: Path, val paint: Paint, val fillColor: Int?)
