/*
 * Holds the same fields as a ban record plus a leading int code, mapped to and from BanInfoProto.
 * Unlike the role held by Ban in these files, the source role here is kept as a raw int and passed
 * through unchanged in both directions. Nicknames are copied only when present in the message and
 * written only when non-null, so a missing nickname stays missing after a round trip.
 */
package com.vallenix.tutor.live.engine.small.userdata;

import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.common.util.TagLogger;
import com.vallenix.tutor.live.engine.small.proto.UserDatasProto;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class BanInfo implements IUserData {
    private int code;
    private int userId;
    private String nickname;
    private int srcUserId;
    private String srcNickname;
    private int srcUserRole;

    @Override
    public int getType() {
        return 1035;
    }

    @Override
    public IUserData parse(InputStream stream) throws IOException {
        try {
            UserDatasProto.BanInfoProto proto = UserDatasProto.BanInfoProto.parseFrom(stream);
            code = proto.getCode();
            userId = proto.getUserId();
            if (proto.hasNickname()) {
                nickname = proto.getNickname();
            }
            srcUserId = proto.getSrcUserId();
            if (proto.hasSrcNickname()) {
                srcNickname = proto.getSrcNickname();
            }
            // Stored as the raw int with no Role conversion, so any value received is written back
            // as it came in.
            srcUserRole = proto.getSrcUserRole();
            return this;
        } catch (InvalidProtocolBufferException ex) {
            TagLogger.error(ex.toString());
            return null;
        }
    }

    @Override
    public int serialize(OutputStream stream) throws IOException {
        UserDatasProto.BanInfoProto.Builder builder = UserDatasProto.BanInfoProto.newBuilder();
        builder.setCode(code);
        builder.setUserId(userId);
        // Skipped when null, because protobuf setters do not accept null strings.
        if (nickname != null) {
            builder.setNickname(nickname);
        }
        builder.setSrcUserId(srcUserId);
        if (srcNickname != null) {
            builder.setSrcNickname(srcNickname);
        }
        builder.setSrcUserRole(srcUserRole);
        UserDatasProto.BanInfoProto proto = builder.buildMessage();
        proto.writeTo(stream);
        return proto.getSerializedSize();
    }

    public int getCode() {
        return code;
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

    public int getSrcUserRole() {
        return srcUserRole;
    }
}
