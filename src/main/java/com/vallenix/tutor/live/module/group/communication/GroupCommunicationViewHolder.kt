/*
 * Abstract holder for the mic indicator views: its container is inflated from the given stub, and
 * subclasses supply the background, tip and button views inside it.
 */
package com.vallenix.tutor.live.module.group.communication

import android.view.View
import android.view.ViewStub
import android.widget.ImageView
import com.vallenix.tutor.live.common.container.ContainerHolder

abstract class GroupCommunicationViewHolder constructor(val viewStub: ViewStub) : ContainerHolder<GroupCommunicationViewHolder>() {

    override fun initContainerView(): View {
        return viewStub.inflate()
    }

    abstract val micBg: View

    abstract val tip: View

    abstract val micBtn: ImageView

}
