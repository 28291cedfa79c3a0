/*
 * Holds one user's state within a single display group: its group id, raw data bytes and one
 * GroupUserEntry per user entry, filled from a protobuf message.
 */
package com.vallenix.tutor.live.engine.common.userdata

import com.vallenix.tutor.live.common.data.BaseData
import com.vallenix.tutor.live.engine.common.proto.CommonProto
import com.google.protobuf.ByteString

class WidgetUserGroupState : BaseData() {

    var groupId: Int? = null
        private set
    var data: ByteString? = null
        private set
    val userInfos: MutableList<GroupUserEntry> = mutableListOf()

    /**
     * groupId and data keep their earlier values when the message lacks them. userInfos is cleared
     * and rebuilt in message order on every call.
     */
    fun fromProto(proto: CommonProto.WidgetUserGroupStateProto): WidgetUserGroupState {
        proto.let {
            if (it.hasGroupId()) {
                groupId = it.groupId
            }
            if (it.hasData()) {
                data = it.data
            }
            it.userInfosList?.let { userInfos ->
                this@WidgetUserGroupState.userInfos.clear()
                userInfos.forEach {
                    this@WidgetUserGroupState.userInfos.add(GroupUserEntry().fromProto(it))
                }
            }
        }
        return this
    }

}
