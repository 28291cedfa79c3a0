/*
 * Carries an optional rank id for LectureModels.CloseTeamScoreRank, using -1 in memory for an id
 * that is absent on the wire. parse delegates to fromProto and serialize to toProto, so those two
 * public methods hold the whole field mapping. They also serve callers that already have a decoded
 * message.
 */
package com.vallenix.tutor.live.engine.lecture.userdata;

import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.engine.lecture.proto.LectureModels;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CloseTeamScoreRank implements IUserData
{
    /**
     * Defaults to 0, not -1, so a new instance serializes rank id 0 unless it is set to -1 first.
     */
    private long rankId;
    
    @Override
    public IUserData parse(InputStream is) throws IOException
    {
        try
        {
            LectureModels.CloseTeamScoreRank proto = LectureModels.CloseTeamScoreRank.parseFrom(is);
            
            return fromProto(proto);
        }
        catch (InvalidProtocolBufferException exp)
        {
            return null;
        }
    }

    public CloseTeamScoreRank fromProto(LectureModels.CloseTeamScoreRank proto)
    {
        // An absent id becomes -1, so an empty message gives rankId -1.
        this.rankId = proto.hasRankId() ? proto.getRankId() : -1;
        
        return this;
    }
    
    @Override
    public int serialize(OutputStream os) throws IOException
    {
        LectureModels.CloseTeamScoreRank proto = toProto();
        proto.writeTo(os);
        
        return proto.getSerializedSize();
    }

    public LectureModels.CloseTeamScoreRank toProto()
    {
        LectureModels.CloseTeamScoreRank.Builder builder = LectureModels.CloseTeamScoreRank.newBuilder();
        
        // Only ids of 0 or more are written, so -5, say, leaves the field unset and reads back as
        // -1.
        if(this.rankId > -1)
            builder.setRankId(this.rankId);
        
        return builder.build();
    }

    public long getRankId()
    {
        return rankId;
    }

    public void setRankId(long rankId)
    {
        this.rankId = rankId;
    }
    
    @Override
    public String toString()
    {
        return "CloseTeamScoreRank{" +
                "rankId=" + rankId +
                '}';
    }

    @Override
    public int getType()
    {
        return 282;
    }
}
