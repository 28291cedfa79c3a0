/*
 * Exposes setLoading on a composite by forwarding it to the first child implementing LoadingView;
 * with none present the call does nothing.
 */
package com.vallenix.tutor.live.ui.widget.interactive.ability

import com.vallenix.tutor.live.ui.widget.interactive.LoadingView

class LoadingCompositeAbility<T>(
    abilities: List<Ability<T>>,
) : CompositeAbility<T>(abilities), LoadingView {

    override fun setLoading(loading: Boolean) {
        findLoadingAbility()?.setLoading(loading)
    }

    private fun findLoadingAbility(): LoadingView? {
        return abilities.firstOrNull { it is LoadingView } as? LoadingView
    }
}
