/*
 * Decodes a WTakePhotoUpload protobuf into question id, action and image reference, which callers
 * can read but not set; typeCode 9006 identifies this message kind.
 */
package com.vallenix.tutor.live.jsinterface.webappdata

import com.vallenix.tutor.live.jsinterface.proto.java.WebUtilProto
import com.vallenix.tutor.live.jsinterface.webappdata.proto.ProtoMessage
import java.io.InputStream

/**

 * 拍照问答消息
 */
class TakePhotoUploadMessage : ProtoMessage() {

    var questionId: String = ""
        private set

    var action: WebUtilProto.WTakePhotoUpload.TakePhotoUploadAction = WebUtilProto.WTakePhotoUpload.TakePhotoUploadAction.DEFAULT
        private set

    var imageRef: String = ""
        private set

    /**
     * Fills fields in place and returns the same instance; a field missing from the input keeps
     * its previous value, so empty input leaves "" and DEFAULT.
     */
    override fun parse(input: InputStream): ProtoMessage {
        val proto = WebUtilProto.WTakePhotoUpload.parseFrom(input)
        if (proto.hasQuestionId()) {
            questionId = proto.questionId
        }

        if (proto.hasAction()) {
            action = proto.action
        }

        if (proto.hasImageRef()) {
            imageRef = proto.imageRef
        }

        return this
    }

    override fun typeCode(): Int {
        return 9006
    }
}
