/*
 * Decides from a page's state and a force flag whether it is shown.
 */
package com.vallenix.tutor.live.module.keynote.mvp

import com.vallenix.tutor.live.engine.common.userdata.unified.PageState

interface PageStateFilter {
    fun shouldShow(pageState: PageState, force: Boolean): Boolean
}
