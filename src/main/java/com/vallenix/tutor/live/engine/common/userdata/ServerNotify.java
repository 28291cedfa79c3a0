/*
 * Holds a system notification pushed by the server, decoded from a ServerNotifyProto and exposed
 * through IServerNotify. parse copies the notify type, and copies the message and the room-destroy
 * wait only when they are present. Absent fields keep their defaults of null and -1, and serialize
 * leaves out any field still at those defaults. A parse failure prints the stack trace and returns
 * null. isDestroyRoomNotify is true only when the type is DESTROY_ROOM_ALERT.
 */
package com.vallenix.tutor.live.engine.common.userdata;

import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.engine.common.proto.CommonProto;
import com.vallenix.tutor.live.engine.interfaces.IServerNotify;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 服务器发来的系统通知。
 * 目前使用该类来描述课堂销毁警告。
 */

public class ServerNotify implements IUserData, IServerNotify {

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
        return this.notifyType == CommonProto.ServerNotifyProto.ServerNotifyType.DESTROY_ROOM_ALERT;
    }

    /**
     * Starts as UNKNOWN, so isDestroyRoomNotify is false until a parsed notify sets another type.
     */
    private CommonProto.ServerNotifyProto.ServerNotifyType notifyType = CommonProto.ServerNotifyProto.ServerNotifyType.UNKNOWN;
    private String message;
    /**
     * -1 marks that no wait was given; serialize leaves the proto field unset in that case.
     */
    private long destroyRoomWait = -1;

    @Override
    public int getType() {
        return 212;
    }

    @Override
    public IUserData parse(InputStream inputStream) throws IOException {
        try {
            CommonProto.ServerNotifyProto proto = CommonProto.ServerNotifyProto.parseFrom(inputStream);
            notifyType = proto.getNotifyType();
            if (proto.hasMessage())
                message = proto.getMessage();
            // Without the has-check an absent field would read as 0 and could not be told apart
            // from a real zero wait.
            if (proto.hasDestroyRoomWait())
                destroyRoomWait = proto.getDestroyRoomWait();
            return this;
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public int serialize(OutputStream outputStream) throws IOException {
        CommonProto.ServerNotifyProto.Builder builder = CommonProto.ServerNotifyProto.newBuilder();
        builder.setNotifyType(notifyType);
        if (message != null)
            builder.setMessage(message);
        if (destroyRoomWait != -1)
            builder.setDestroyRoomWait(destroyRoomWait);
        CommonProto.ServerNotifyProto proto = builder.build();
        proto.writeTo(outputStream);
        return proto.getSerializedSize();
    }

    @Override
    public String toString() {
        return "ServerNotify{" +
                "notifyType=" + notifyType +
                ", message='" + message + '\'' +
                ", destroyRoomWait=" + destroyRoomWait +
                '}';
    }

}
