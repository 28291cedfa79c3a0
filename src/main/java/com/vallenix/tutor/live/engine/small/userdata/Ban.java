/*
 * Records a target user and the user who acted on them, with optional nicknames and the acting
 * user's role, mapped to and from BanProto. parse copies the ids and the role, and copies each
 * nickname only when the message has it, so an absent nickname stays null. serialize mirrors this
 * by skipping null nicknames, so presence survives a round trip. The role travels as an int and is
 * converted through Role.fromInt and toInt.
 */
package com.vallenix.tutor.live.engine.small.userdata;

import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.common.util.TagLogger;
import com.vallenix.tutor.live.engine.lecture.common.Role;
import com.vallenix.tutor.live.engine.small.proto.UserDatasProto;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Ban implements IUserData {
    private int userId;
    private String nickname;
    private int srcUserId;
    private String srcNickname;
    /**
     * Starts as Role.UNKNOWN so that serialize has a role to write even before parse has run.
     */
    private Role srcUserRole = Role.UNKNOWN;

    @Override
    public int getType() {
        return 1031;
    }

    @Override
    public IUserData parse(InputStream stream) throws IOException {
        try {
            UserDatasProto.BanProto proto = UserDatasProto.BanProto.parseFrom(stream);
            userId = proto.getUserId();
            if (proto.hasNickname()) {
                nickname = proto.getNickname();
            }
            srcUserId = proto.getSrcUserId();
            if (proto.hasSrcNickname()) {
                srcNickname = proto.getSrcNickname();
            }
            srcUserRole = Role.fromInt(proto.getSrcUserRole());
            return this;
        } catch (InvalidProtocolBufferException ex) {
            TagLogger.error(ex.toString());
            return null;
        }
    }

    @Override
    public int serialize(OutputStream stream) throws IOException {
        UserDatasProto.BanProto.Builder builder = UserDatasProto.BanProto.newBuilder();
        builder.setUserId(userId);
        // Protobuf setters reject null, so an unset nickname is left off the message instead.
        if (nickname != null) {
            builder.setNickname(nickname);
        }
        builder.setSrcUserId(srcUserId);
        if (srcNickname != null) {
            builder.setSrcNickname(srcNickname);
        }
        builder.setSrcUserRole(srcUserRole.toInt());
        UserDatasProto.BanProto proto = builder.buildMessage();
        proto.writeTo(stream);
        return proto.getSerializedSize();
    }

    public int getUserId() {
        return userId;
    }

    public String getNickname() {
        return nickname;
    }

    public int getSrcUserId() {
        return srcUserId;
    }

    public String getSrcNickname() {
        return srcNickname;
    }

    public Role getSrcUserRole() {
        return srcUserRole;
    }
}
