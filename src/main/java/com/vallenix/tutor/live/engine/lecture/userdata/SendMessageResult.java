/*
 * A server reply to a sent chat message, pairing the client's request id with a result code and a
 * server message id. parse decodes SendMessageResultProto into this instance. serialize writes it
 * back, leaving out the message id when it is -1, and returns the encoded size.
 */
package com.vallenix.tutor.live.engine.lecture.userdata;

import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.engine.lecture.proto.LectureProto.SendMessageResultProto;
import com.vallenix.tutor.live.engine.lecture.proto.LectureProto.SendMessageResultProto.SendMessageResultProtoBuilder;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class SendMessageResult implements IUserData {

    private int requestId; // 请求Id
    private int result; // 处理结果
    /**
     * -1 after parsing means the server sent no id. A fresh instance holds 0 until it is set, and
     * 0 is serialized.
     */
    private int messageId; // 服务器消息ID

    @Override
    public IUserData parse(InputStream inputStream) throws IOException {
        try {
            SendMessageResultProto proto = SendMessageResultProto.parseFrom(inputStream);
            requestId = proto.getRequestId();
            result = proto.getResult();
            // requestId and result are read without presence checks, so absent values become the
            // proto getters' defaults. Only messageId distinguishes "absent" with -1.
            messageId = (proto.hasMessageId() ? proto.getMessageId() : -1);
            return this;
        } catch (InvalidProtocolBufferException e) {
            // Malformed input gives null; other stream IOExceptions propagate.
            return null;
        }
    }

    @Override
    public int getType() {
        return 143;
    }

    @Override
    public int serialize(OutputStream outputStream) throws IOException {
        SendMessageResultProtoBuilder msgBuilder = SendMessageResultProto.newBuilder();
        msgBuilder.setRequestId(requestId);
        msgBuilder.setResult(result);
        if (messageId != -1) {
            msgBuilder.setMessageId(messageId);
        }
        SendMessageResultProto proto = msgBuilder.build();
        proto.writeTo(outputStream);
        return proto.getSerializedSize();
    }

    public int getRequestId() {
        return requestId;
    }

    public void setRequestId(int requestId) {
        this.requestId = requestId;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public int getMessageId() {
        return messageId;
    }

    public void setMessageId(int messageId) {
        this.messageId = messageId;
    }
}
