/*
 * Carries a single rank id, mapped to and from CloseRewardRankProto. parse stores the id and
 * returns this, or logs a malformed message and returns null. serialize writes the id and returns
 * the encoded size.
 */
package com.vallenix.tutor.live.engine.small.userdata;

import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.common.util.TagLogger;
import com.vallenix.tutor.live.engine.small.proto.UserDatasProto;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CloseRewardRank implements IUserData {
    private long rankId;

    public long getRankId() {
        return rankId;
    }

    @Override
    public IUserData parse(InputStream in) throws IOException {
        try {
            UserDatasProto.CloseRewardRankProto proto = UserDatasProto.CloseRewardRankProto.parseFrom(in);
            rankId = proto.getRankId();
            return this;
        } catch (InvalidProtocolBufferException ex) {
            // Only InvalidProtocolBufferException is caught here. Other IOExceptions from the
            // stream reach the caller.
            TagLogger.error(ex.toString());
            return null;
        }
    }

    @Override
    public int serialize(OutputStream stream) throws IOException {
        UserDatasProto.CloseRewardRankProto.Builder builder = UserDatasProto.CloseRewardRankProto.newBuilder();
        builder.setRankId(rankId);
        UserDatasProto.CloseRewardRankProto proto = builder.buildMessage();
        proto.writeTo(stream);
        return proto.getSerializedSize();
    }

    @Override
    public int getType() {
        return 1064;
    }
}
