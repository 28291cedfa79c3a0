/*
 * Holds two rank switches, coin rank and team score rank, and converts them to and from a
 * RewardRankConfigProto message. parse decodes the stream and hands the message to fromProto,
 * which fills this same instance and returns it. serialize goes the other way through toProto,
 * writes the bytes and returns how many were written.
 */
package com.vallenix.tutor.live.engine.lecture.userdata;

import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.engine.lecture.proto.LectureModels;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class RewardRankConfig implements IUserData
{
    private boolean coinRankSupport;
    private boolean teamScoreRankSupport;

    @Override
    public IUserData parse(InputStream input) throws IOException
    {
        try
        {
            // Returns this instance once filled. A stream that is not a valid message falls
            // through to the null return below, while other IOExceptions propagate to the caller.
            return fromProto(LectureModels.RewardRankConfigProto.parseFrom(input));
        }
        catch (InvalidProtocolBufferException e)
        {
        }
        return null;
    }

    public RewardRankConfig fromProto(LectureModels.RewardRankConfigProto proto)
    {
        // A field absent from the message reads as false, the same as an explicit false, so after
        // parsing the two cases cannot be told apart.
        this.coinRankSupport = proto.hasCoinRankSupport() && proto.getCoinRankSupport();
        this.teamScoreRankSupport = proto.hasTeamScoreRankSupport() && proto.getTeamScoreRankSupport();
        return this;
    }

    @Override
    public int serialize(OutputStream output) throws IOException
    {
        LectureModels.RewardRankConfigProto proto = toProto();
        proto.writeTo(output);
        return proto.getSerializedSize();
    }

    public LectureModels.RewardRankConfigProto toProto()
    {
        LectureModels.RewardRankConfigProto.RewardRankConfigProtoBuilder builder =
                LectureModels.RewardRankConfigProto.newBuilder();
        // Both flags are written every time, so a false that came from an absent field goes back
        // out as an explicit false.
        builder.setCoinRankSupport(coinRankSupport);
        builder.setTeamScoreRankSupport(teamScoreRankSupport);
        return builder.build();
    }

    @Override
    public int getType()
    {
        return 265;
    }

    public boolean isCoinRankSupport()
    {
        return coinRankSupport;
    }

    public boolean isTeamScoreRankSupport()
    {
        return teamScoreRankSupport;
    }

    @Override
    public String toString()
    {
        return "RewardRankConfig{" +
               "coinRankSupport=" + coinRankSupport +
               ", teamScoreRankSupport=" + teamScoreRankSupport +
               '}';
    }

}
