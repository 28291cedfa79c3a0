/*
 * Pairs a type tag with a payload; toMsg returns BaseData's writeJson output.
 */
package com.bramenia.android.module.hollywood_actor.connector

import com.vallenix.tutor.common.model.BaseData

abstract class ConnectorData(val type: String, val payload: Payload) : BaseData() {
    fun toMsg(): String {
        return this.writeJson()
    }
}
