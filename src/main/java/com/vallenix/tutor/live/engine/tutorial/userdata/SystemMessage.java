/*
 * Carries a system message (id, type, text) as tutorial user data and moves it to and from
 * SystemMessageProto bytes. parseFrom overwrites this object's fields from the stream and hands
 * back the same object, or null for undecodable input. writeTo emits only fields that hold a value
 * and reports the encoded size.
 */
package com.vallenix.tutor.live.engine.tutorial.userdata;

import com.vallenix.tutor.live.engine.proto.userdata.common.SystemMessageProto;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class SystemMessage implements TutorialUserData {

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
         * Unmatched numbers resolve to UNKNOWN, so callers never get null from this lookup.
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
    public TutorialUserData parseFrom(InputStream in) {
        try {
            SystemMessageProto proto = SystemMessageProto.parseFrom(in);
            // -1 marks an absent id. Since writeTo skips ids that are zero or negative, such a
            // message is encoded without an id.
            messageId = proto.hasMessageId() ? proto.messageId : -1;
            // null means the type field was absent, and UNKNOWN means it was present with a number
            // that has no constant.
            type = proto.hasType() ? Type.fromValue(proto.type) : null;
            message = proto.hasMessage() ? proto.getMessage() : null;
        } catch (InvalidProtocolBufferException e) {
            // The parse happens before any assignment, so a decoding failure leaves previous field
            // values untouched and yields null.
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
        // Size of the built message, which is the same number of bytes as were written to the
        // stream.
        return proto.getSerializedSize();
    }

    @Override
    public CommonEnum.UserDataType getUserDataType() {
        return CommonEnum.UserDataType.SYSTEM_MESSAGE;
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
