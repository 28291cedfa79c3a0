/*
 * Carries a system message with an id, a type and text, decoded from and encoded to its protobuf
 * message. parseFrom overwrites all three fields of this instance and returns it, or returns null
 * on an invalid stream. writeTo builds a message only from the fields that hold usable values.
 */
package com.vallenix.tutor.live.engine.lecture.userdata;

import com.vallenix.tutor.live.engine.common.proto.CommonProto.SystemMessageProto;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * System message carried as user data.
 */
public final class SystemMessage implements UserData {
    public enum Type {

        /**
         * unknown type
         */
        UNKNOWN(0),

        ;

        private int value;

        Type(int value) {
            this.value = value;
        }

        public int getValue() {
            return this.value;
        }

        /**
         * Only UNKNOWN exists, so every code, known or not, decodes to UNKNOWN and is written back
         * as 0.
         */
        public static Type fromValue(int v) {
            for (Type type : Type.values()) {
                if (type.value == v) {
                    return type;
                }
            }
            return UNKNOWN;
        }
    }
    private long id;
    private Type type;
    public String message;

    @Override
    public UserData parseFrom(InputStream inputStream) {
        SystemMessageProto systemMessageProto = null;
        try {
            systemMessageProto = SystemMessageProto.parseFrom(inputStream);
        } catch (InvalidProtocolBufferException e) {
            return null;
        }
        // An absent id becomes -1, which writeTo then skips because only positive ids are sent.
        this.id = systemMessageProto.hasId() ? systemMessageProto.getId() : -1;
        this.type = systemMessageProto.hasType() ? Type.fromValue(systemMessageProto.getType()) : null;
        this.message = systemMessageProto.hasMessage() ? systemMessageProto.getMessage() : null;
        return this;
    }

    @Override
    public int writeTo(OutputStream outputStream) throws IOException {
        SystemMessageProto.Builder builder = SystemMessageProto.newBuilder();

        // Ids of 0 or less are dropped. A received id of 0 is therefore not written, and it reads
        // back as -1 after a round trip.
        if (id > 0) {
            builder.setId(id);
        }
        if (type != null) {
            builder.setType(type.getValue());
        }
        if (message != null) {
            builder.setMessage(message);
        }
        SystemMessageProto userDataProto = builder.build();

        userDataProto.writeTo(outputStream);
        // The return value equals the bytes written, as no length prefix is added.
        return userDataProto.getSerializedSize();
    }


    @Override
    public UserDataType getUserDataType() {
        return UserDataType.SYSTEM_MESSAGE;
    }

    @Override
    public String toString() {
        return "SystemMessage{" +
                "id=" + id +
                ", type=" + type +
                ", message='" + message + '\'' +
                '}';
    }
}
