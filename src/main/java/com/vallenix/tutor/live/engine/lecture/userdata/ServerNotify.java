package com.vallenix.tutor.live.engine.lecture.userdata;

import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.engine.interfaces.IServerNotify;
import com.vallenix.tutor.live.engine.lecture.proto.UserDatasProto;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;

public class ServerNotify implements IUserData, IServerNotify {

    /**
     * Starts as UNKNOWN, so a notify that was never parsed is not treated as a destroy alert.
     */
    private UserDatasProto.ServerNotifyProto.ServerNotifyType notifyType = UserDatasProto.ServerNotifyProto.ServerNotifyType.UNKNOWN;

    private String message;

    /**
     * -1 means "no wait given". It is written back only when it is not -1.
     */
    private long destroyRoomWait = -1;

    /**
     * Returns this instance on success. Invalid bytes are logged and give null, and the fields set
     * by an earlier parse stay as they were.
     */
    @Override
    public IUserData parse(InputStream inputStream) {
        try {
            UserDatasProto.ServerNotifyProto proto = UserDatasProto.ServerNotifyProto.parseFrom(inputStream);
            // The type is copied whether or not it is present; message and timestamp are copied
            // only when present.
            notifyType = proto.getType();
            if (proto.hasMessage())
                message = proto.getMessage();
            if (proto.hasTimestamp())
                destroyRoomWait = proto.getTimestamp();
            return this;
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public int serialize(OutputStream outputStream) throws CodedOutputStream.OutOfSpaceException,
            UnsupportedEncodingException {
        UserDatasProto.ServerNotifyProto.ServerNotifyProtoBuilder builder = UserDatasProto.ServerNotifyProto.newBuilder();
        builder.setType(notifyType);
        if (null != message)
            builder.setMessage(message);
        if (destroyRoomWait != -1)
            builder.setTimestamp(destroyRoomWait);
        UserDatasProto.ServerNotifyProto proto = builder.buildChecked();
        proto.writeTo(outputStream);
        return proto.getSerializedSize();
    }

    @Override
    public int getType() {
        return 212;
    }

    @Override
    public String getMessage() {
        return message;
    }

    @Override
    public long getDestroyRoomWait() {
        return destroyRoomWait;
    }

    @Override
    public boolean isDestroyRoomNotify() {
        return notifyType == UserDatasProto.ServerNotifyProto.ServerNotifyType.DESTROY_ROOM_ALERT;
    }

    @Override
    public String toString() {
        return "ServerNotify{"
                + "notifyType=" + notifyType
                + ", message='" + message + '\''
                + ", destroyRoomWait=" + destroyRoomWait + '}';
    }

}
