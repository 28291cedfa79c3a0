/*
 * Holds one rank id and converts it to and from RewardStateProto. parse decodes the stream and
 * hands the message to fromProto, and serialize builds through toBuilder. That fromProto/toBuilder
 * pair is the only mapping, used both for standalone messages and when RoomInfo embeds this state
 * in RoomInfoProto.
 */
package com.vallenix.tutor.live.engine.small.userdata;

import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.common.util.TagLogger;
import com.vallenix.tutor.live.engine.small.proto.UserDatasProto;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class RewardState implements IUserData
{
    private long rankId;

    @Override
    public IUserData parse(InputStream is) throws IOException {
        UserDatasProto.RewardStateProto proto;
        try {
            proto = UserDatasProto.RewardStateProto.parseFrom(is);
            // fromProto fills and returns this instance, so a successful parse returns the same
            // object it was called on.
            return fromProto(proto);
        } catch (InvalidProtocolBufferException e) {
            TagLogger.error(e.toString());
            return null;
        }
    }

    @Override
    public int serialize(OutputStream os) throws IOException {
        UserDatasProto.RewardStateProto proto = toBuilder().build();
        proto.writeTo(os);
        return proto.getSerializedSize();
    }

    public RewardState fromProto(UserDatasProto.RewardStateProto proto) {
        this.rankId = proto.getRankId();
        return this;
    }

    /**
     * Returns an unbuilt builder so that RoomInfo.toBuilder can pass it straight to
     * setRewardState.
     */
    public UserDatasProto.RewardStateProto.Builder toBuilder() {
        UserDatasProto.RewardStateProto.Builder builder = UserDatasProto.RewardStateProto.newBuilder();
        builder.setRankId(rankId);
        return builder;
    }

    public long getRankId() {
        return rankId;
    }

    @Override
    public int getType() {
        return 1065;
    }
}
