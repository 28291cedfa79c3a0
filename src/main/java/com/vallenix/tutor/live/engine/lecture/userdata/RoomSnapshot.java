/*
 * Decodes a room snapshot message into room info, keynote info, a stroke list, a reset flag and
 * two room configurations, and encodes them back. parse builds the Large* variants of room info
 * and both configs from their sub-messages. serialize unwraps each one through its unified
 * accessor and casts the result back to that same Large* type before encoding, so any value placed
 * here from outside must unwrap to that type. getRoomConfig prefers the room config embedded in
 * the student room configuration over the plain one.
 */
package com.vallenix.tutor.live.engine.lecture.userdata;

import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.engine.common.proto.CommonProto;
import com.vallenix.tutor.live.engine.common.userdata.StrokeInfo;
import com.vallenix.tutor.live.engine.common.userdata.keynote.LectureKeynoteInfoVO;
import com.vallenix.tutor.live.engine.common.userdata.unified.RoomConfig;
import com.vallenix.tutor.live.engine.common.userdata.unified.RoomInfo;
import com.vallenix.tutor.live.engine.common.userdata.unified.StudentRoomConfig;
import com.vallenix.tutor.live.engine.lecture.proto.LectureModels;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class RoomSnapshot implements IUserData
{
    private RoomInfo roomInfo;
    private LectureKeynoteInfoVO keynoteInfo;
    /**
     * Final and shared by parse, serialize and the iterable view. parse appends to it without
     * clearing it first.
     */
    private final List<StrokeInfo> strokeInfos = new ArrayList<>();
    private RoomConfig roomConfig;
    private StudentRoomConfig studentRoomConfig;
    private boolean reset;

    @Override
    public IUserData parse(InputStream input) throws IOException
    {
        try
        {
            LectureModels.RoomSnapshotProto proto = LectureModels.RoomSnapshotProto.parseFrom(input);
            // Each optional sub-message is decoded only when present. An absent one leaves its
            // field as it was, which is null on a fresh instance, and serialize then skips that
            // field.
            if (proto.hasRoomInfo())
            {
                roomInfo = new LargeRoomInfo().fromProto(proto.getRoomInfo());
            }
            if (proto.hasKeynoteInfo())
            {
                keynoteInfo = new LectureKeynoteInfoVO();
                keynoteInfo = keynoteInfo.fromProto(proto.getKeynoteInfo());
            }
            // Stroke entries are converted in message order and appended. Parsing twice into the
            // same instance puts the second list after the first.
            for (CommonProto.Participant participant : proto.getStrokeInfosList())
            {
                StrokeInfo strokeInfo = new StrokeInfo().fromProto(participant);
                strokeInfos.add(strokeInfo);
            }
            // reset changes only when present and defaults to false; serialize writes it
            // back.
            if (proto.hasReset())
            {
                reset = proto.getReset();
            }
            if (proto.hasRoomConfig())
            {
                roomConfig = new LargeRoomConfig().fromProto(proto.getRoomConfig());
            }
            if (proto.hasStudentRoomConfig())
            {
                studentRoomConfig = new LargeStudentRoomConfig().fromProto(proto.getStudentRoomConfig());
            }
            return this;
        }
        catch (InvalidProtocolBufferException e)
        {
        }

        return null;
    }

    @Override
    public int serialize(OutputStream output) throws IOException
    {
        LectureModels.RoomSnapshotProto.RoomSnapshotProtoBuilder builder = LectureModels.RoomSnapshotProto.newBuilder();
        if (roomInfo != null)
        {
            // getUnifiedRoomInfo has to return a LargeRoomInfo at this point; for any other
            // RoomInfo type the cast throws ClassCastException.
            builder.setRoomInfo(((LargeRoomInfo) roomInfo.getUnifiedRoomInfo()).toBuilder());
        }
        if (keynoteInfo != null)
        {
            builder.setKeynoteInfo(keynoteInfo.toBuilder());
        }
        for (StrokeInfo strokeInfo : strokeInfos)
        {
            builder.addStrokeInfos(strokeInfo.toBuilder());
        }
        builder.setReset(reset);
        if (roomConfig != null)
        {
            // Same requirement as for roomInfo: a config passed to setRoomConfig must unwrap to a
            // LargeRoomConfig, or this cast throws.
            builder.setRoomConfig(((LargeRoomConfig) roomConfig.getUnifiedRoomConfig()).toProto());
        }
        if (studentRoomConfig != null)
        {
            builder.setStudentRoomConfig(((LargeStudentRoomConfig) studentRoomConfig.getUnifiedStudentRoomConfig()).toProto());
        }

        LectureModels.RoomSnapshotProto proto = builder.build();
        proto.writeTo(output);
        return proto.getSerializedSize();
    }

    @Override
    public int getType()
    {
        return 176;
    }

    public RoomInfo getRoomInfo()
    {
        return roomInfo;
    }

    public LectureKeynoteInfoVO getKeynoteInfo()
    {
        return keynoteInfo;
    }

    /**
     * Lets callers loop over the strokes without being handed the List itself. The iterator is the
     * list's own, so it always reflects the current contents, and calling remove on it changes the
     * snapshot.
     */
    public Iterable<StrokeInfo> toStrokeInfoIterable()
    {
        return new Iterable<StrokeInfo>()
        {
            @Override
            public Iterator<StrokeInfo> iterator()
            {
                return strokeInfos.iterator();
            }
        };
    }

    public RoomConfig getRoomConfig()
    {
        // When a student room config is present, its embedded room config wins even if roomConfig
        // is also set. In that case setRoomConfig has no visible effect here. Otherwise roomConfig
        // is returned, which may be null.
        return studentRoomConfig != null ? studentRoomConfig.getRoomConfig() : roomConfig;
    }

    public void setRoomConfig(RoomConfig roomConfig)
    {
        this.roomConfig = roomConfig;
    }

    public boolean isReset()
    {
        return reset;
    }
}
