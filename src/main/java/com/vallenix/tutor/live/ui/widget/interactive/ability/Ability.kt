/*
 * Defines the hooks a pluggable widget behaviour implements: attribute loading, activity checks,
 * show, hide and draw callbacks, and content interception. Only initAttributes, isActive and
 * cancel lack defaults.
 */
package com.vallenix.tutor.live.ui.widget.interactive.ability

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet

/**
 * 将复杂的组件分解成若干 Ability,
 * 能在不同的 Ability 之间进行组装和复用.
 */
interface Ability<Content> {
    fun initAttributes(context: Context?, attrs: AttributeSet?)
    fun isActive(): Boolean
    fun isActiveWith(content: Boolean): Boolean = false
    fun cancel()
    fun onShown(animated: Boolean) { }
    fun onHidden(animated: Boolean) { }
    fun draw(canvas: Canvas?) {}
    fun setContentHolder(contentHolder: ContentHolder<Content>?) {}
    fun trySetContent(content: Content?): Boolean = false
}
