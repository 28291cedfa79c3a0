/*
 * Describes a team by an id and an online student count, stored in a Config2 message. Both fields
 * use -1 for "absent": fromProto writes -1 when a field is missing, and toProto drops any field
 * equal to -1, so the absence round-trips. getOnlineStuCount reports that marker as 0, while
 * getTeamId returns it unchanged.
 */
package com.vallenix.tutor.live.engine.lecture.userdata;

import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.engine.lecture.proto.LectureModels;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class TeamInfo implements IUserData
{
    private int teamId;
    /**
     * Starts at -1, so an instance that was never parsed reports 0 online and serializes without
     * the field. teamId has no initializer, starts at 0, and toProto does write that 0.
     */
    private int onlineStuCount = -1;

    @Override
    public IUserData parse(InputStream input) throws IOException
    {
        try
        {
            return this.fromProto(LectureModels.Config2.parseFrom(input));
        }
        catch (InvalidProtocolBufferException e)
        {
        }
        return null;
    }

    public TeamInfo fromProto(LectureModels.Config2 proto)
    {
        teamId = proto.hasTeamId() ? proto.getTeamId() : -1;
        onlineStuCount = proto.hasOnlineStuCount() ? proto.getOnlineStuCount(): -1;

        return this;
    }

    @Override
    public int serialize(OutputStream output) throws IOException
    {
        LectureModels.Config2 proto = toProto();
        proto.writeTo(output);
        return proto.getSerializedSize();
    }

    public LectureModels.Config2 toProto()
    {
        LectureModels.Config2.TeamInfoProtoBuilder builder = LectureModels.Config2.newBuilder();
        if (teamId != -1)
        {
            builder.setTeamId(teamId);
        }
        if (onlineStuCount != -1)
        {
            builder.setOnlineStuCount(onlineStuCount);
        }
        return builder.build();
    }

    @Override
    public int getType()
    {
        return 225;
    }

    public int getTeamId()
    {
        return teamId;
    }

    public int getOnlineStuCount()
    {
        // Example: a parsed message without a count stores -1, and this returns 0. A real count of
        // 5 is returned as it is.
        return onlineStuCount == -1 ? 0 : onlineStuCount;
    }

    @Override
    public String toString()
    {
        return "TeamInfo{" +
                "teamId=" + teamId +
                ", onlineStuCount=" + onlineStuCount +
                '}';
    }
}
