/*
 * Wraps a single rank id that is read from and written to OpenRewardRankProto.
 */
package com.vallenix.tutor.live.engine.small.userdata;

import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.common.util.TagLogger;
import com.vallenix.tutor.live.engine.small.proto.UserDatasProto;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class OpenRewardRank
        implements IUserData {
    private long rankId;

    @Override
    public IUserData parse(InputStream data)
            throws IOException {
        try {
            // Parsing fills rankId on this instance and returns it; a malformed message is logged
            // and gives null, while other IOExceptions propagate.
            UserDatasProto.OpenRewardRankProto proto = UserDatasProto.OpenRewardRankProto.parseFrom(data);
            this.rankId = proto.getRankId();
            return this;
        } catch (InvalidProtocolBufferException e) {
            TagLogger.error(e.toString());
        }

        return null;
    }

    @Override
    public int serialize(OutputStream out)
            throws IOException {
        // A fresh builder is made on each call, so the written message carries only the current
        // rankId.
        UserDatasProto.OpenRewardRankProto.Builder builder = UserDatasProto.OpenRewardRankProto.newBuilder();
        builder.setRankId(rankId);
        UserDatasProto.OpenRewardRankProto proto = builder.build();
        proto.writeTo(out);
        // The returned value is the byte size of the message written to out.
        return proto.getSerializedSize();
    }

    public long getRankId() {
        return rankId;
    }

    @Override
    public int getType() {
        return 1063;
    }
}
