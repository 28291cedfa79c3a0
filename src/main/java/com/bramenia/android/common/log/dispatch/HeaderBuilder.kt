/*
 * Turns a CommonState into the bytes of a carp Header2 message: it copies each state field and
 * each extension entry, as a CarpAttribute, into the message and encodes it with toCarpByteArray.
 */
package com.bramenia.android.common.log.dispatch

import com.bramenia.android.carp.codec.toCarpByteArray
import com.bramenia.android.carp.proto.CarpProto
import com.bramenia.android.common.state.CommonState

/**
 * Encodes a common state as the header record that precedes the entries written under it. The
 * common log and carp send the same header message in the same record layout and type codes, so
 * both dispatchers write it here, through carp's message and codec.
 */
internal object HeaderBuilder {

    /**
     * Each extension entry becomes one CarpAttribute, in the map's iteration order, and an empty
     * map adds none. Every call builds a new message and returns a new array.
     */
    fun encodeState(state: CommonState): ByteArray =
        CarpProto.Header2.newBuilder()
            .setUserId(state.userId)
            .setDeviceId(state.deviceId)
            .setProductId(state.productId)
            .setHostProductId(state.hostProductId)
            .setOsVersion(state.osVersion)
            .setAppVersion(state.appVersion)
            .setModel(state.model)
            .setManufacturer(state.manufacturer)
            .addAllExtension(state.extension.map { (key, value) ->
                CarpProto.CarpAttribute.newBuilder().setKey(key).setValue(value).build()
            })
            .build()
            .toCarpByteArray()
}
