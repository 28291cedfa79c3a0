/*
 * Carries only a rank id, read from and written to a TeamScoreRankUpdatedProto. A missing id is
 * stored as -1 and left out again on encoding. parse returns this filled instance, or null when
 * the stream is not a valid message.
 */
package com.vallenix.tutor.live.engine.lecture.userdata;

import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.engine.lecture.proto.LectureModels;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class TeamScoreRankUpdated implements IUserData
{
    /**
     * Starts at 0 before any parse, and toProto writes that 0 because it is above -1.
     */
    private long rankId;

    @Override
    public IUserData parse(InputStream input) throws IOException
    {
        try
        {
            return this.fromProto(LectureModels.TeamScoreRankUpdatedProto.parseFrom(input));
        }
        catch (InvalidProtocolBufferException ignored)
        {
        }
        return null;
    }

    public TeamScoreRankUpdated fromProto(LectureModels.TeamScoreRankUpdatedProto proto)
    {
        rankId = proto.hasRankId() ? proto.getRankId() : -1;
        return this;
    }

    @Override
    public int serialize(OutputStream output) throws IOException
    {
        LectureModels.TeamScoreRankUpdatedProto proto = toProto();
        proto.writeTo(output);
        return proto.getSerializedSize();
    }

    public LectureModels.TeamScoreRankUpdatedProto toProto()
    {
        LectureModels.TeamScoreRankUpdatedProto.TeamScoreRankUpdatedProtoBuilder builder = LectureModels.TeamScoreRankUpdatedProto
                .newBuilder();
        // Any id of 0 or more is written; only negative values, such as the -1 marker, are
        // dropped.
        if (rankId > -1)
        {
            builder.setRankId(rankId);
        }
        return builder.build();
    }

    @Override
    public int getType()
    {
        return 322;
    }

    public long getRankId()
    {
        return rankId;
    }
}
