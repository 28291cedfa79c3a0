/*
 * Holds which user is on the mic and in which mode, and converts that state to and from a
 * RoomOnMicProto stream. parse decodes a proto and hands it to fromProto, which copies in only the
 * fields present in the message. serialize goes through toProto, writes the message and returns
 * the number of bytes written.
 */
package com.vallenix.tutor.live.engine.lecture.userdata;

import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.engine.lecture.proto.LectureProto.RoomOnMicProto;
import com.vallenix.tutor.live.engine.lecture.common.UserEntry;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 上麦的学生数据
 */
public class RoomOnMicState implements IUserData {
    public static final int MODE_NORMAL = 0; // 上麦模式：普通
    public static final int MODE_RANDOM = 1; // 上麦模式：随机
    private UserEntry onMicUser; //上麦用户信息
    /**
     * Meant to hold MODE_NORMAL or MODE_RANDOM, but setMode and fromProto accept any int
     * unchecked.
     */
    private int mode = MODE_NORMAL;

    @Override
    public IUserData parse(InputStream inputStream) throws IOException {
        try {
            RoomOnMicProto parseFrom = RoomOnMicProto.parseFrom(inputStream);
            return fromProto(parseFrom);
        } catch (InvalidProtocolBufferException e) {
            // Malformed bytes give null instead of an exception; other IOExceptions from the
            // stream still propagate.
            return null;
        }
    }

    @Override
    public int serialize(OutputStream outputStream) throws IOException {
        RoomOnMicProto proto = toProto();
        proto.writeTo(outputStream);
        return proto.getSerializedSize();
    }

    /**
     * Fields absent from the proto keep their prior values, so reusing one instance can carry an
     * earlier on-mic user into a message that has none. Returns this so parse can return it
     * directly.
     */
    public RoomOnMicState fromProto(RoomOnMicProto proto) {
        if (proto.hasOnMicUser()) {
            onMicUser = UserEntry.fromProto(proto.getOnMicUser());
        }
        if (proto.hasMode()) {
            mode = proto.getMode();
        }
        return this;
    }

    public RoomOnMicProto toProto() {
        RoomOnMicProto.RoomOnMicProtoBuilder messageBuilder = RoomOnMicProto.newBuilder();
        if (onMicUser != null) {
            // With no user, the field is left unset, and fromProto reads that back as "keep the
            // current user".
            messageBuilder.setOnMicUser(onMicUser.toBuilder());
        }
        messageBuilder.setMode(mode);
        return messageBuilder.build();
    }

    public UserEntry getOnMicUser() {
        return onMicUser;
    }

    public void setOnMicUser(UserEntry onMicUser) {
        this.onMicUser = onMicUser;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getOnMicUserId() {
        // A null user maps to 0, so callers can compare ids without a null check.
        return onMicUser == null ? 0 : onMicUser.getUserId();
    }

    @Override
    public String toString() {
        return "RoomOnMicState{" +
                "onMicUser=" + onMicUser +
                ", mode=" + mode +
                '}';
    }

    @Override
    public int getType() {
        return 236;
    }

}
