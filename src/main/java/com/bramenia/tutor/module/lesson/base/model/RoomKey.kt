package com.bramenia.tutor.module.lesson.base.model

import com.vallenix.tutor.common.model.BaseData

/**
 * Represent tutor room key.
 */

data class RoomKey(val setSignature: Boolean = false,
                   val setTcpHost: Boolean = false,
                   val setTcpPort: Boolean = false,
                   val setUserType: Boolean = false,
                   val signature: String = "",
                   val tcpHost: String = "",
                   val tcpPort: Int = 0,
                   val userType: Int = 0) : BaseData()
