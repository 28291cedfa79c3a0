/*
 * Describes one user (id, nickname, role, avatar id, camera flag and optional stream info) and
 * converts it to and from UserDatasProto.UserEntry. parse and serialize delegate to the public
 * fromProto and toBuilder, which work on the generated message directly.
 */
package com.vallenix.tutor.live.engine.small.userdata;

import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.engine.common.userdata.StreamInfo;
import com.vallenix.tutor.live.engine.small.proto.UserDatasProto;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class UserEntry implements IUserData {
    private int userId;
    private String nickname;
    private int role;
    private String avatarId;
    private boolean cameraAvailable;
    private StreamInfo streamInfo;

    @Override
    public IUserData parse(InputStream in) throws IOException {
        try {
            UserDatasProto.UserEntry proto = UserDatasProto.UserEntry.parseFrom(in);
            // fromProto mutates this object and returns it, so parse returns this instance rather
            // than a new one.
            return fromProto(proto);
        } catch (InvalidProtocolBufferException e) {
            return null;
        }
    }

    @Override
    public int serialize(OutputStream out) throws IOException {
        UserDatasProto.UserEntry proto = toBuilder().build();
        proto.writeTo(out);
        return proto.getSerializedSize();
    }

    /**
     * Scalar fields are always overwritten, but nickname, avatarId and streamInfo are set only
     * when present, so a reused object keeps its old values for absent ones.
     */
    public UserEntry fromProto(UserDatasProto.UserEntry proto) {
        this.userId = proto.getUserId();
        if (proto.hasNickname())
            this.nickname = proto.getNickname();
        this.role = proto.getRole();
        if (proto.hasAvatarId())
            this.avatarId = proto.getAvatarId();
        this.cameraAvailable = proto.isCameraAvailable();
        if (proto.hasStreamInfo()) {
            // A new StreamInfo is created each time and filled from the nested message.
            this.streamInfo = new StreamInfo().fromProto(proto.getStreamInfo());
        }
        return this;
    }

    /**
     * Returns an unbuilt builder, so callers can change or embed it before build. Null strings and
     * a null streamInfo are left unset.
     */
    public UserDatasProto.UserEntry.Builder toBuilder() {
        UserDatasProto.UserEntry.Builder builder = UserDatasProto.UserEntry.newBuilder();
        builder.setUserId(userId);
        if (nickname != null)
            builder.setNickname(nickname);
        builder.setRole(role);
        if (avatarId != null)
            builder.setAvatarId(avatarId);
        builder.setCameraAvailable(cameraAvailable);
        if (streamInfo != null) {
            builder.setStreamInfo(streamInfo.toProto());
        }
        return builder;
    }

    public String getAvatarId() {
        return avatarId;
    }

    public boolean isCameraAvailable() {
        return cameraAvailable;
    }

    public String getNickname() {
        return nickname;
    }

    public int getRole() {
        return role;
    }

    public int getUserId() {
        return userId;
    }

    /**
     * Sets only the id and nickname, so role stays 0, the camera flag false, and the avatar and
     * stream info null.
     */
    public static UserEntry getTestUserEntry(int userId, String name) {
        UserEntry u = new UserEntry();
        u.nickname = name;
        u.userId = userId;
        return u;
    }

    public StreamInfo getStreamInfo() {
        return streamInfo;
    }

    @Override
    public boolean equals(Object obj) {
        // Identity is the user id alone, so two entries with the same id are equal even if their
        // other fields differ.
        return obj instanceof UserEntry && userId == ((UserEntry) obj).getUserId();
    }

    @Override
    public int getType() {
        return 1037;
    }
}
