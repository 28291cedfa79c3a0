/*
 * Filter that accepts every page state, whether force is set or not.
 */
package com.vallenix.tutor.live.module.keynote.mvp

import com.vallenix.tutor.live.engine.common.userdata.unified.PageState

class NoOpPageFilter : PageStateFilter {

    override fun shouldShow(pageState: PageState, force: Boolean): Boolean {
        return true
    }
}
