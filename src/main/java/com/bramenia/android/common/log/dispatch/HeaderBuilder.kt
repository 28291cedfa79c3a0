package com.bramenia.android.common.log.dispatch

import com.bramenia.android.common.log.proto.v2.CommonLogProto
import com.bramenia.android.common.log.util.headerToByteArray
import com.bramenia.android.common.state.CommonState

/**
 * Encodes a common state as the header record that precedes the entries written under it.
 */
internal object HeaderBuilder {

    fun encodeState(state: CommonState): ByteArray =
        headerToByteArray(
            CommonLogProto.Header.newBuilder()
                .setUserId(state.userId)
                .setDeviceId(state.deviceId)
                .setProductId(state.productId)
                .setHostProductId(state.hostProductId)
                .setOsVersion(state.osVersion)
                .setAppVersion(state.appVersion)
                .setModel(state.model)
                .setManufacturer(state.manufacturer)
                .addAllExtension(state.extension.map { (key, value) ->
                    CommonLogProto.Extra.newBuilder().setKey(key).setValue(value).build()
                })
                .build()
        )
}
