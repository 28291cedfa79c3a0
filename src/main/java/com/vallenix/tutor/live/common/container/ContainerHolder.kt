package com.vallenix.tutor.live.common.container

import android.view.View

abstract class ContainerHolder<T: ContainerHolder<T>>(
    private var initOperator: ((T) -> Unit)? = null) {

    private lateinit var containerView: View
    fun isInitialized() = this::containerView.isInitialized

    fun getContainerView(): View {
        // The view is built only once; initOperator runs right after the first build, never on
        // later calls.
        if (!this::containerView.isInitialized) {
            containerView = initContainerView()
            // Safe only while each subclass passes itself as T, as the self-referencing bound
            // intends.
            @Suppress("UNCHECKED_CAST")
            initOperator?.invoke(this as T)
        }
        return containerView
    }

    protected abstract fun initContainerView(): View
}
