package com.vallenix.tutor.live.ui.widget.interactive.ability

/**
 * 在整个组件中持有对表现层(content)的引用, 以便于其他 Ability 访问和操作.
 *
 * @Example [LoadingAbility]
 */
interface ContentHolder<Content> {
    /**
     * Null means no content is currently shown, for example while loading has stashed it.
     */
    var content: Content?
}
