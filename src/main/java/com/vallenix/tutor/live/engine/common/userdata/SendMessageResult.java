/*
 * Carries the outcome of a message send that expects a response, moving three numbers to and from
 * a SendMessageResultProto. parse fills the fields from the stream and returns this same instance,
 * or null when the bytes are not a valid proto. serialize writes the fields back and returns the
 * number of bytes written. The message id uses -1 in memory to stand for an absent optional field,
 * so the absent or present state survives a round trip.
 */
package com.vallenix.tutor.live.engine.common.userdata;

import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.engine.common.proto.CommonProto;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 有响应的消息发送
 */

public class SendMessageResult implements IUserData {

    public int getRequestId() {
        return requestId;
    }

    public void setRequestId(int requestId) {
        this.requestId = requestId;
    }

    private int requestId;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    private int result;

    public int getMessageId() {
        return messageId;
    }

    public void setMessageId(int messageId) {
        this.messageId = messageId;
    }

    // -1 means no message id
    private int messageId;

    @Override
    public IUserData parse(InputStream inputStream) throws IOException {
        try {
            CommonProto.SendMessageResultProto proto = CommonProto.SendMessageResultProto.parseFrom(inputStream);
            requestId = proto.getRequestId();
            result = proto.getResult();
            // An absent message id is stored as -1 rather than the proto default 0, so "no id" and
            // an id of 0 stay distinct.
            messageId = proto.hasMessageId() ? proto.getMessageId() : -1;
            return this;
        } catch (InvalidProtocolBufferException e) {
            return null;
        }
    }

    @Override
    public int serialize(OutputStream outputStream) throws IOException {
        CommonProto.SendMessageResultProto.Builder builder = CommonProto.SendMessageResultProto.newBuilder();
        builder.setRequestId(requestId);
        builder.setResult(result);
        // Leaving the field unset for -1 is what lets parse map it back to -1 on the other side.
        if (messageId != -1)
            builder.setMessageId(messageId);
        CommonProto.SendMessageResultProto proto = builder.build();
        proto.writeTo(outputStream);
        return proto.getSerializedSize();
    }

    @Override
    public int getType() {
        return 143;
    }

}
