/*
 * Hides pages whose state is in a quiz unless force is true; all other pages are shown.
 */
package com.vallenix.tutor.live.module.keynote.mvp

import com.vallenix.tutor.live.engine.common.userdata.unified.PageState

class QuizPageFilter : PageStateFilter {

    override fun shouldShow(pageState: PageState, force: Boolean): Boolean {
        if (pageState.inQuiz()) {
            return force
        }
        return true
    }
}
