/*
 * Base for page questions; subclasses override answered, correct and supportAnswer, which all
 * default to false, while submitted stays transient.
 */
package com.vallenix.tutor.live.module.replayquiz.data

import com.vallenix.tutor.live.common.data.BaseData

abstract class ReplayPageQuestion(
        val pageId: Int = -1,
        val type: Int = -1
) : BaseData() {

    @Transient
    var submitted: Boolean = false

    open val answered: Boolean
        get() = false

    open val correct: Boolean
        get() = false

    open val supportAnswer: Boolean
        get() = false
}
