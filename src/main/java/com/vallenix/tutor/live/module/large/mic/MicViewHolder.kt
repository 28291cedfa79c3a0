/*
 * Holds the mic panel's views: the container is inflated from the given stub, and subclasses
 * provide the layout, expand button, user row and state container. The accessor wraps the
 * container in a ViewBinder on first read.
 */
package com.vallenix.tutor.live.module.large.mic

import android.view.View
import android.view.ViewStub
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.vallenix.tutor.live.common.container.ContainerHolder
import com.vallenix.tutor.live.common.util.ViewBinder

abstract class MicViewHolder(val viewStub: ViewStub) : ContainerHolder<MicViewHolder>() {
    private var viewBinder: ViewBinder? = null

    val accessor: ViewBinder
        get() {
            if (viewBinder == null) {
                viewBinder = ViewBinder.of(containerView)
            }
            return viewBinder!!
        }

    /**
     * Inflating consumes the stub, so this can succeed only once per holder.
     */
    override fun initContainerView(): View {
        return viewStub.inflate()
    }

    abstract val micLayout: RelativeLayout

    abstract val expandButton: View

    abstract val userOnMicContainer: LinearLayout

    abstract val micStateContainer: LinearLayout
}
