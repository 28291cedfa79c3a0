/*
 * Base replay question with page id and type defaulting to -1; subclasses override answered,
 * correct and supportAnswer, all false here.
 */
package com.vallenix.tutor.live.module.replayquiz

import com.vallenix.tutor.live.common.data.BaseData

/**
 * 回放的问题
 */
abstract class ReplayPageQuestion(val pageId: Int = -1, val type: Int = -1) : BaseData() {
    @Transient var submitted = false
    open val answered: Boolean
        get() = false

    open val correct: Boolean
        get() = false

    open val supportAnswer: Boolean
        get() = false
}
