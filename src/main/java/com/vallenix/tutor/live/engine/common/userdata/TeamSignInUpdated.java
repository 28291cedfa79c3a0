/*
 * Carries the id of the team whose sign-in state changed. fromProto and toProto convert between
 * this object and a CommonProto.TeamSignInUpdatedProto message, and parse and serialize wrap them
 * around streams.
 */
package com.vallenix.tutor.live.engine.common.userdata;

import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.engine.common.proto.CommonProto;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 分组签到状态更新
 */

public class TeamSignInUpdated implements IUserData {

    private int teamId;

    @Override
    public IUserData parse(InputStream is) throws IOException {
        try {
            CommonProto.TeamSignInUpdatedProto pb = CommonProto.TeamSignInUpdatedProto.parseFrom(is);
            return fromProto(pb);
        } catch (InvalidProtocolBufferException e) {
            return null;
        }
    }

    /**
     * An absent team id is stored as -1 rather than 0, so a missing id can be told apart from one
     * sent as zero.
     */
    public TeamSignInUpdated fromProto(CommonProto.TeamSignInUpdatedProto pb) {
        this.teamId = pb.hasTeamId() ? pb.getTeamId() : -1;
        return this;
    }

    @Override
    public int serialize(OutputStream os) throws IOException {
        CommonProto.TeamSignInUpdatedProto pb = toProto();
        pb.writeTo(os);
        return pb.getSerializedSize();
    }

    public CommonProto.TeamSignInUpdatedProto toProto() {
        CommonProto.TeamSignInUpdatedProto.Builder builder = CommonProto.TeamSignInUpdatedProto.newBuilder();
        // Only positive ids are written, so -1, 0 or any negative value goes out as an absent
        // field and reads back as -1. For example, teamId 0 serializes to an empty message and
        // parses back to -1.
        if (teamId > 0) {
            builder.setTeamId(teamId);
        }
        return builder.build();
    }

    @Override
    public int getType() {
        return 271;
    }

    public int getTeamId() {
        return this.teamId;
    }

    public void setTeamId(int teamId) {
        this.teamId = teamId;
    }

    @Override
    public String toString() {
        return "TeamSignInUpdated{" +
                "teamId=" + teamId +
                '}';
    }
}
