/*
 * Mutable per-user record; every field has a default, so a no-argument constructor exists.
 */
package com.vallenix.tutor.live.engine.lecture.userdata

import com.vallenix.tutor.common.model.BaseData

data class WebInteractionUserState(
    var keynotePageId: Int = 0,
    var index: Int = 0,
    var userId: Int = 0,
    var correct: Boolean = false
) : BaseData()
