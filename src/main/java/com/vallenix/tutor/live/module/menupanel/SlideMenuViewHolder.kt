package com.vallenix.tutor.live.module.menupanel

import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.ImageView
import android.widget.TextView
import com.vallenix.tutor.live.R
import com.vallenix.tutor.live.common.container.ContainerHolder

abstract class SlideMenuViewHolder(
        private val rootView: View,
        initOperator: (SlideMenuViewHolder) -> Unit)
    : ContainerHolder<SlideMenuViewHolder>(initOperator) {

    override fun initContainerView(): View {
        // Inflating a ViewStub works once only; a second call finds no stub.
        return rootView.findViewById<ViewStub>(R.id.live_menu_panel_stub).inflate()
    }

    /**
     * Each subclass supplies the views from its own inflated layout.
     */
    abstract fun getMenuEmptyView(): View

    abstract fun getMenuItemContainer(): ViewGroup

    abstract fun getCastScreenFailContent(): TextView

    abstract fun getContentView(): ViewGroup

    abstract fun getCastScreenBack(): View

    abstract fun getCastScreenContainer(): ViewGroup

    abstract fun getCastScreenStep1Content(): TextView

    abstract fun getCastScreenStep1Image(): ImageView

    abstract fun getCastScreenStep2Content(): TextView

    abstract fun getCastScreenStep3Image(): ImageView
}
