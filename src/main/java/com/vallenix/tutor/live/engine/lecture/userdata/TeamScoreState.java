/*
 * Holds the team score switch as a ScoreState together with a rank id, converted to and from a
 * TeamScoreStateProto. A missing state is kept as null and a missing rank id as -1. toProto skips
 * a null state and any rank id that is not positive. The nested ScoreState maps its two constants
 * to the wire values 0 and 100.
 */
package com.vallenix.tutor.live.engine.lecture.userdata;

import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.engine.lecture.proto.LectureModels;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class TeamScoreState implements IUserData
{
    private ScoreState state;

    private long rankId;

    @Override
    public IUserData parse(InputStream input) throws IOException
    {
        try
        {
            return this.fromProto(LectureModels.TeamScoreStateProto.parseFrom(input));
        }
        catch (InvalidProtocolBufferException ignored)
        {
        }
        return null;
    }

    public TeamScoreState fromProto(LectureModels.TeamScoreStateProto proto)
    {
            // A state value that is present but matches no constant does not become null:
            // fromValue falls back to CLOSE. Only an absent field yields null.
            state = proto.hasState() ? ScoreState.fromValue(proto.getState()) : null;
            rankId = proto.hasRankId() ? proto.getRankId(): -1;
        return this;
    }

    @Override
    public int serialize(OutputStream output) throws IOException
    {
        LectureModels.TeamScoreStateProto proto = toProto();
        proto.writeTo(output);
        return proto.getSerializedSize();
    }

    public LectureModels.TeamScoreStateProto toProto()
    {
        LectureModels.TeamScoreStateProto.TeamScoreStateProtoBuilder builder = LectureModels.TeamScoreStateProto.newBuilder();
        if (state != null)
        {
            builder.setState(state.value);
        }
        // A rank id of 0 is dropped here along with -1, so it parses back as -1.
        // TeamScoreRankUpdated, by contrast, writes 0.
        if (rankId > 0)
        {
            builder.setRankId(rankId);
        }
        return builder.build();
    }

    @Override
    public int getType()
    {
        return 280;
    }

    public ScoreState getState()
    {
        return state;
    }

    public void setState(ScoreState state)
    {
        this.state = state;
    }

    public long getRankId()
    {
        return rankId;
    }

    public void setRankId(long rankId)
    {
        this.rankId = rankId;
    }

    public enum ScoreState
    {
        CLOSE(0),
        OPEN(100);

        /**
         * The wire value that toProto writes through state.value. The outer class can reach this
         * private field because the enum is nested inside it.
         */
        private int value;

        ScoreState(int value)
        {
            this.value = value;
        }

        /**
         * Searches the constants in order. Example: 100 gives OPEN, 0 gives CLOSE, and 50 also
         * gives CLOSE because no constant matches it.
         */
        public static ScoreState fromValue(int value)
        {
            for (ScoreState state : ScoreState.values())
            {
                if (state.value == value)
                {
                    return state;
                }
            }

            return CLOSE;
        }
    }

    @Override
    public String toString()
    {
        return "TeamScoreState{" +
                "state=" + state +
                ", rankId=" + rankId +
                '}';
    }
}
