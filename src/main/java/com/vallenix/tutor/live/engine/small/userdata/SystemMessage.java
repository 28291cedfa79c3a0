/*
 * Holds one system message record (id, type, text) and converts it to and from the
 * SystemMessageProto wire format. parseFrom fills this instance from a stream and returns it, or
 * returns null if the bytes are not a valid message. writeTo sets only the fields that carry a
 * value and returns the number of bytes written.
 */
package com.vallenix.tutor.live.engine.small.userdata;

import com.vallenix.tutor.live.engine.proto.userdata.common.SystemMessageProto;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class SystemMessage implements UserData {

    public enum Type {
        UNKNOWN(0)
        ;

        private int value;

        Type(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * Looks up the constant by its wire number and falls back to UNKNOWN for any number with
         * no constant, so a decoded type is never null once the field is present.
         */
        public static Type fromValue(int value){
            for (Type e : values()) {
                if (e.value == value) {
                    return e;
                }
            }
            return UNKNOWN;
        }
    }

    private long messageId;
    private Type type;
    private String message;

    @Override
    public UserData parseFrom(InputStream in) {
        try {
            SystemMessageProto proto = SystemMessageProto.parseFrom(in);
            // A missing id becomes -1. Because writeTo only writes ids above zero, a parsed -1 (or
            // 0) is written back as an absent field.
            messageId = proto.hasMessageId() ? proto.messageId : -1;
            // Absent type stays null, while a present but unlisted number such as 7 becomes
            // UNKNOWN; writeTo then writes UNKNOWN as 0.
            type = proto.hasType() ? Type.fromValue(proto.type) : null;
            message = proto.hasMessage() ? proto.getMessage() : null;
        } catch (InvalidProtocolBufferException e) {
            // Fields are assigned only after a successful parse, so on malformed input this
            // instance keeps its earlier values and the caller gets null.
            return null;
        }
        return this;
    }

    @Override
    public int writeTo(OutputStream out) throws IOException {
        SystemMessageProto.Builder builder = SystemMessageProto.newBuilder();

        if (messageId > 0) {
            builder.setMessageId(messageId);
        }

        if (type != null) {
            builder.setType(type.getValue());
        }

        if (message != null) {
            builder.setMessage(message);
        }

        SystemMessageProto proto = builder.build();
        proto.writeTo(out);
        // The byte count comes from the built message, matching what writeTo just wrote.
        return proto.getSerializedSize();
    }

    @Override
    public UserDataType getUserDataType() {
        return UserDataType.SYSTEM_MESSAGE;
    }

    @Override
    public String toString() {
        return "SystemMessage{" +
                "id=" + messageId +
                ", type=" + type +
                ", message='" + message + '\'' +
                '}';
    }
}
