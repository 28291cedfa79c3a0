/*
 * Hides pages whose state is in a multi-quiz unless force is true; every other page is shown.
 */
package com.vallenix.tutor.live.module.keynote.mvp

import com.vallenix.tutor.live.engine.common.userdata.unified.PageState

class MultiQuizPageFilter : PageStateFilter {

    override fun shouldShow(pageState: PageState, force: Boolean): Boolean {
        if (pageState.inMultiQuiz()) {
            return force
        }
        return true
    }
}
