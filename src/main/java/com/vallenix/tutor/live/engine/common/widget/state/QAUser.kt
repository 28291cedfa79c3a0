/*
 * Holds one user's ID, mic status and a mutable mute flag.
 */
package com.vallenix.tutor.live.engine.common.widget.state

import com.vallenix.tutor.live.common.data.BaseData

data class QAUser(val userId: Int, val onMic: Boolean, var mute: Boolean) : BaseData() {
}
