/*
 * Inflates the shortcut input layout from its ViewStub in initContainerView, which must run only
 * once because a stub cannot inflate twice. Subclasses expose the container and its grid.
 */
package com.vallenix.tutor.live.module.shortcutinput.ui

import android.view.View
import android.view.ViewStub
import android.widget.GridView
import com.vallenix.tutor.live.common.container.ContainerHolder

abstract class ShortcutInputViewHolder(val viewStub: ViewStub,
                                            initOperator: ShortcutInputViewHolder.() -> Unit)
    : ContainerHolder<ShortcutInputViewHolder>(initOperator) {
    override fun initContainerView(): View {
        return viewStub.inflate()
    }

    abstract val container: View
    abstract val panel: GridView
}
