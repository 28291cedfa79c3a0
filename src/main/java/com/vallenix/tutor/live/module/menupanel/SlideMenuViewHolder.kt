/*
 * Declares the views a slide-menu panel needs and inflates the panel from a view stub in the root
 * view when the container holder asks for its view. Subclasses supply the menu item list, the
 * empty state, the content area and the cast-screen guide views with their step texts and images.
 * The initOperator is handed unchanged to ContainerHolder.
 */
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
        // Inflating replaces the stub in the hierarchy, so this lookup finds it only the first
        // time.
        return rootView.findViewById<ViewStub>(R.id.live_menu_panel_stub).inflate()
    }

    abstract val menuEmptyView: View

    abstract val menuItemContainer: ViewGroup

    abstract val castScreenFailContent: TextView

    abstract val contentView: ViewGroup

    abstract val castScreenBack: View

    abstract val castScreenContainer: ViewGroup

    abstract val castScreenStep1Content: TextView

    abstract val castScreenStep1Image: ImageView

    abstract val castScreenStep2Content: TextView

    abstract val castScreenStep3Image: ImageView
}
