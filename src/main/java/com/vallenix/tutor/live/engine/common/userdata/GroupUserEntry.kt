/*
 * A member record that only fromProto can fill; fromProto returns the same instance so calls can
 * be chained. Absent fields keep their defaults: 0, an empty string, -1, false and an empty
 * StreamInfo.
 */
package com.vallenix.tutor.live.engine.common.userdata

import com.vallenix.tutor.live.common.data.BaseData
import com.vallenix.tutor.live.engine.common.proto.CommonProto

/**
 * One member of a widget user group (for example the mentor and the student of a video call), read
 * from the group's UserEntryProto list: who it is and the stream it sends.
 */
class GroupUserEntry : BaseData() {

    var userId: Int = 0
        private set
    var nickname: String = ""
        private set
    var groupId: Int = -1
        private set
    var cameraAvailable: Boolean = false
        private set
    var studentVideoOpen: Boolean = false
        private set
    /** The member's stream; an empty StreamInfo when the proto carries none. */
    var streamInfo: StreamInfo = StreamInfo()
        private set

    /**
     * Only the fields present in the proto overwrite this entry's values.
     */
    fun fromProto(proto: CommonProto.UserEntryProto): GroupUserEntry {
        // Only present fields are written, so two calls merge: reading {userId 5} and then
        // {nickname "A"} leaves userId 5 and nickname "A".
        if (proto.hasUserId()) {
            userId = proto.userId
        }
        if (proto.hasNickname()) {
            nickname = proto.nickname
        }
        if (proto.hasGroupId()) {
            groupId = proto.groupId
        }
        if (proto.hasCameraAvailable()) {
            cameraAvailable = proto.cameraAvailable
        }
        if (proto.hasStudentVideoOpen()) {
            studentVideoOpen = proto.studentVideoOpen
        }
        if (proto.hasStreamInfo()) {
            // A new StreamInfo is built from the proto each time, so it replaces the earlier
            // stream rather than merging with it.
            streamInfo = StreamInfo().fromProto(proto.streamInfo)
        }
        return this
    }
}
