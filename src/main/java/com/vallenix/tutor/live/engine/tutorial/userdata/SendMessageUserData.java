/*
 * Holds a chat message with a sender user id, text content, a request id and a message id, and
 * converts it to and from TutorialProto.SendMessage2 as user data type 7. The field initializer
 * and the setter keep content non-null, and serialize relies on that. The two ids are optional on
 * the wire and use 0 to mean absent in both directions.
 */
package com.vallenix.tutor.live.engine.tutorial.userdata;

import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.engine.tutorial.proto.TutorialProto;
import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class SendMessageUserData implements IUserData {

    private int userId;
    private String content = "";
    private int requestId;
    private int messageId;

    @Override
    public IUserData parse(InputStream in) {
        try {
            TutorialProto.SendMessage2 userData = TutorialProto.SendMessage2.parseFrom(in);
            userId = userData.userId;

            // The content field may be a String or a ByteString depending on how the message was
            // decoded, so both forms are handled.
            Object ref = userData.content;
            if (ref instanceof String) {
                this.content = (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                this.content = bs.toStringUtf8();
                // Only valid UTF-8 is cached back into the message as a String; the content field
                // here gets the decoded text either way.
                if (bs.isValidUtf8()) {
                    userData.content = this.content;
                }
            }

            // Missing ids become 0 here, which matches serialize, since serialize omits any id
            // equal to 0.
            requestId = userData.hasRequestId() ? userData.requestId : 0;
            messageId = userData.hasMessageId() ? userData.messageId : 0;

            return this;
        } catch (InvalidProtocolBufferException e) {
            return null;
        }
    }

    @Override
    public int serialize(OutputStream out) throws IOException {
        TutorialProto.SendMessage2.Builder builder = TutorialProto.SendMessage2.newBuilder();

        builder.setUserId(userId);
        {
            java.lang.String v = content;
            if (null == v) {
                throw new NullPointerException();
            }
            // Flags content as present through bit 0x2 of bitField0 and assigns the string
            // straight to the builder field.
            builder.bitField0 |= 0x00000002;
            builder.content = v;
        }
        // Zero ids are skipped, so a request id or message id of 0 cannot be sent as a present
        // value.
        if (requestId != 0) {
            builder.setRequestId(requestId);
        }
        if (messageId != 0) {
            builder.setMessageId(messageId);
        }

        TutorialProto.SendMessage2 userData = builder.build();
        userData.writeTo(out);
        return userData.getSerializedSize();
    }

    @Override
    public String toString() {
        return "SendMessageUserData{" +
                "userId=" + userId +
                ", content=" + content +
                ", requestId=" + requestId +
                ", messageId=" + messageId +
                '}';
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        if (content == null) {
            this.content = "";
        } else {
            this.content = content;
        }
    }

    public int getRequestId() {
        return requestId;
    }

    public void setRequestId(int requestId) {
        this.requestId = requestId;
    }

    public int getMessageId() {
        return messageId;
    }

    public void setMessageId(int messageId) {
        this.messageId = messageId;
    }

    @Override
    public int getType() {
        return 7;
    }
}
