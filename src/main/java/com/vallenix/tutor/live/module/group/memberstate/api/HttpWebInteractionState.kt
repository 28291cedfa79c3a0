/*
 * Holds a group's interaction result, mapping user ids to boolean outcomes, or null when absent.
 */
package com.vallenix.tutor.live.module.group.memberstate.api

import com.vallenix.tutor.common.model.BaseData

data class HttpWebInteractionState(
    var groupId: Int,
    var index: Int,
    var keynotePageId: Int,
    var roomId: Int,
    var userId2Results: HashMap<Int, Boolean>? = null
) : BaseData()
