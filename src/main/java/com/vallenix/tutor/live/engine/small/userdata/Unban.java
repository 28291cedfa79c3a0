/*
 * Holds the fields of one unban message and converts them to and from UserDatasProto.Unban. parse
 * reads the whole stream into the generated message and copies its fields into this object.
 * serialize builds a fresh message from the same fields, so a parse followed by a serialize sends
 * the same values back out.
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

public class Unban implements IUserData {

    private int userId;
    private String nickname;
    private int srcUserId;
    private String srcNickname;
    /**
     * Stays Role.UNKNOWN until parse runs, and serialize sends that value.
     */
    private Role srcUserRole = Role.UNKNOWN;

    @Override
    public IUserData parse(InputStream in) throws IOException {
        UserDatasProto.Unban proto;
        try {
            proto = UserDatasProto.Unban.parseFrom(in);
            this.userId = proto.getUserId();
            // Optional strings are copied only when present, so an absent nickname stays null and
            // serialize then leaves it unset again.
            if (proto.hasNickname())
                this.nickname = proto.getNickname();
            this.srcUserId = proto.getSrcUserId();
            if (proto.hasSrcNickname())
                this.srcNickname = proto.getSrcNickname();
            // The raw wire number goes through Role.fromInt, and serialize turns it back with
            // toInt.
            this.srcUserRole = Role.fromInt(proto.getSrcUserRoleValue());
        } catch (InvalidProtocolBufferException e) {
            TagLogger.error(e.toString());
            // parseFrom throws before any field is assigned, so a failed parse leaves this object
            // unchanged.
            return null;
        }
        return this;
    }

    @Override
    public int serialize(OutputStream out) throws IOException {
        UserDatasProto.Unban.Builder builder = UserDatasProto.Unban.newBuilder();
        builder.setUserId(userId);
        if (nickname != null)
            builder.setNickname(nickname);
        builder.setSrcUserId(srcUserId);
        if (srcNickname != null)
            builder.setSrcNickname(srcNickname);
        builder.setSrcUserRole(srcUserRole.toInt());
        UserDatasProto.Unban proto = builder.build();
        proto.writeTo(out);
        return proto.getSerializedSize();
    }

    public String getNickname() {
        return nickname;
    }

    public String getSrcNickname() {
        return srcNickname;
    }

    public int getSrcUserId() {
        return srcUserId;
    }

    public Role getSrcUserRole() {
        return srcUserRole;
    }

    public int getUserId() {
        return userId;
    }

    @Override
    public int getType() {
        return 1033;
    }

}
