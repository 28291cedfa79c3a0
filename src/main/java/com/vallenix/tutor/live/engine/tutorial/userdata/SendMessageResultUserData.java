/*
 * Maps request id, result and message id to and from a TutorialProto.SendMessageResult message,
 * tagged as user data type 8. parse copies the fields into this instance and returns it, or
 * returns null on undecodable bytes; serialize rebuilds the message and returns its encoded size.
 */
package com.vallenix.tutor.live.engine.tutorial.userdata;

import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.engine.tutorial.proto.TutorialProto;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class SendMessageResultUserData implements IUserData {

    private int requestId;
    private int result;
    private int messageId;

    @Override
    public IUserData parse(InputStream in) {
        try {
            TutorialProto.SendMessageResult userData = TutorialProto.SendMessageResult.parseFrom(in);
            requestId = userData.requestId;
            result = userData.result;
            // Message id is optional, and when the stream lacks it the field becomes 0.
            messageId = userData.hasMessageId() ? userData.messageId : 0;
            return this;
        } catch (InvalidProtocolBufferException e) {
            return null;
        }
    }

    @Override
    public int serialize(OutputStream out) throws IOException {
        TutorialProto.SendMessageResult.Builder builder = TutorialProto.SendMessageResult.newBuilder();
        // Request id and result are written every time, whether or not they are zero.
        builder.setRequestId(requestId)
                .setResult(result);

        // A zero message id is left out of the output, so 0 doubles as absent: parsing that output
        // yields 0 again, and a real id of 0 is never put on the wire.
        if (messageId != 0) {
            builder.setMessageId(messageId);
        }

        TutorialProto.SendMessageResult userData = builder.build();
        userData.writeTo(out);
        return userData.getSerializedSize();
    }

    @Override
    public String toString() {
        return "SendMessageResultUserData{" +
                "requestId=" + requestId +
                ", result=" + result +
                ", messageId=" + messageId +
                '}';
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

    @Override
    public int getType() {
        return 8;
    }
}
