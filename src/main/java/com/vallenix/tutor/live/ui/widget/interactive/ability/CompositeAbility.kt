/*
 * Combines child abilities: setup, lifecycle and draw calls are forwarded to every child in list
 * order, while checks and content offers succeed when any child accepts.
 */
package com.vallenix.tutor.live.ui.widget.interactive.ability

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet

/**
 * 多能力组合组件.
 * 当前 [Ability] 的组合规则为, 只要有一个组件通过校验就通过.
 */
open class CompositeAbility<Content>(protected val abilities: List<Ability<Content>>) : Ability<Content> {

    override fun initAttributes(context: Context?, attrs: AttributeSet?) {
        abilities.forEach { it.initAttributes(context, attrs) }
    }

    /**
     * any stops at the first active child; with an empty list this is false.
     */
    override fun isActive() = abilities.any { it.isActive() }

    override fun isActiveWith(content: Boolean): Boolean {
        return abilities.any { it.isActiveWith(content) }
    }

    override fun cancel() {
        abilities.forEach { it.cancel() }
    }

    override fun onShown(animated: Boolean) {
        abilities.forEach { it.onShown(animated) }
    }

    override fun onHidden(animated: Boolean) {
        abilities.forEach { it.onHidden(animated) }
    }

    override fun draw(canvas: Canvas?) {
        abilities.forEach { it.draw(canvas) }
    }

    /**
     * The first child returning true keeps the content and later children are not asked; an empty
     * list returns false.
     */
    override fun trySetContent(content: Content?): Boolean {
        return abilities.any { it.trySetContent(content) }
    }

    override fun setContentHolder(contentHolder: ContentHolder<Content>?) {
        abilities.forEach { it.setContentHolder(contentHolder) }
    }
}
