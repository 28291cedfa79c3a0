/*
 * Describes one student's profile and live status as user data over StudentInfoProto: user id,
 * nickname, avatar, device type, and the camera, hand, mic, ban and online flags. parse copies
 * every field from the message into this instance and serialize writes them back, with nickname
 * and avatar treated as optional. Outside parse the class exposes only getters, and getType gives
 * its fixed code.
 */
package com.vallenix.tutor.live.engine.small.userdata;

import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.common.util.TagLogger;
import com.vallenix.tutor.live.engine.small.proto.UserDatasProto;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class StudentInfo implements IUserData {
    private String avatarId;
    private boolean ban;
    private boolean cameraAvailable;
    private int deviceType;
    private boolean handsUp;
    private String nickname;
    private boolean online;
    private boolean onMic;
    private int userId;

    @Override
    public IUserData parse(InputStream stream) throws IOException {
        try {
            UserDatasProto.StudentInfoProto proto = UserDatasProto.StudentInfoProto.parseFrom(stream);
            userId = proto.getUserId();
            online = proto.getOnline();
            // Only strings present in the message are copied; absent ones keep their earlier
            // value, which is null on a fresh instance.
            if (proto.hasNickname()) {
                nickname = proto.getNickname();
            }
            if (proto.hasAvatarId()) {
                avatarId = proto.getAvatarId();
            }
            deviceType = proto.getDeviceType();
            cameraAvailable = proto.getCameraAvailable();
            handsUp = proto.getHandsUp();
            onMic = proto.getOnMic();
            ban = proto.getBan();
        } catch (InvalidProtocolBufferException e) {
            TagLogger.error(e.toString());
            // Nothing has been assigned when parseFrom throws, so the instance stays as it was.
            return null;
        }
        return this;
    }

    @Override
    public int serialize(OutputStream stream) throws IOException {
        UserDatasProto.StudentInfoProto.Builder builder = UserDatasProto.StudentInfoProto.newBuilder();
        // Scalar fields are always written, so a field missing from an incoming message goes back
        // out explicitly as its default, for example false or 0.
        builder.setUserId(userId);
        builder.setOnline(online);
        // Null strings are left out rather than sent as empty strings, matching the presence
        // checks in parse.
        if (nickname != null) {
            builder.setNickname(nickname);
        }
        if (avatarId != null) {
            builder.setAvatarId(avatarId);
        }
        builder.setDeviceType(deviceType);
        builder.setCameraAvailable(cameraAvailable);
        builder.setHandsUp(handsUp);
        builder.setOnMic(onMic);
        builder.setBan(ban);
        UserDatasProto.StudentInfoProto proto = builder.build();
        proto.writeTo(stream);
        return proto.getSerializedSize();
    }

    public String getAvatarId() {
        return avatarId;
    }
    public boolean isBan() {
        return ban;
    }
    public boolean isCameraAvailable() {
        return cameraAvailable;
    }
    public int getDeviceType() {
        return deviceType;
    }
    public boolean isHandsUp() {
        return handsUp;
    }
    public String getNickname() {
        return nickname;
    }
    public boolean isOnline() {
        return online;
    }
    public boolean isOnMic() {
        return onMic;
    }
    public int getUserId() {
        return userId;
    }

    @Override
    public int getType() {
        return 1053;
    }
}
