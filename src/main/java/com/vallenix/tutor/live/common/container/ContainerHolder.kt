/*
 * Lazily builds its view on the first read of containerView through the subclass's
 * initContainerView, then runs the optional initOperator once, cast to the self type T.
 */
package com.vallenix.tutor.live.common.container

import android.view.View

abstract class ContainerHolder<T: ContainerHolder<T>>(
    private var initOperator: ((T) -> Unit)? = null) {

    private lateinit var builtView: View
    fun isInitialized() = this::builtView.isInitialized

    val containerView: View get() {
        if (!this::builtView.isInitialized) {
            builtView = initContainerView()
            @Suppress("UNCHECKED_CAST")
            initOperator?.invoke(this as T)
        }
        return builtView
    }

    protected abstract fun initContainerView(): View
}
