/*
 * Holds a playback state, exchanged as a CommonProto.Config2 message: state and type codes, a
 * progress value, whether the teacher camera may be played, and optional stream details. parse
 * hands the decoded message to fromProto, which overwrites the scalar fields and builds a
 * StreamInfo through that class's own fromProto. toProto reverses this, and serialize writes its
 * result.
 */
package com.vallenix.tutor.live.engine.common.userdata;

import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.engine.common.proto.CommonProto;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class PlayingState implements IUserData
{
    private int state;
    private int type;
    private long progress;
    private boolean allowPlayTeacherCamera;
    private StreamInfo streamInfo;

    @Override
    public IUserData parse(InputStream stream) throws IOException
    {
        try
        {
            return fromProto(CommonProto.Config2.parseFrom(stream));
        }
        catch (InvalidProtocolBufferException e)
        {
            return null;
        }
    }

    public PlayingState fromProto(CommonProto.Config2 proto)
    {
        // Absent scalar fields fall back to 0 or false.
        this.state = proto.hasState() ? proto.getState() : 0;
        this.type = proto.hasType() ? proto.getType() : 0;
        this.progress = proto.hasProgress() ? proto.getProgress() : 0;
        this.allowPlayTeacherCamera = proto.hasAllowPlayTeacherCamera() ? proto.getAllowPlayTeacherCamera() : false;
        // Set only when present; otherwise streamInfo keeps its earlier value, which is null on a
        // new instance.
        if (proto.hasStreamInfo())
        {
            this.streamInfo = new StreamInfo().fromProto(proto.getStreamInfo());
        }
        return this;
    }

    @Override
    public int serialize(OutputStream stream) throws IOException
    {
        final CommonProto.Config2 proto = toProto();
        proto.writeTo(stream);
        return proto.getSerializedSize();
    }

    public CommonProto.Config2 toProto()
    {
        final CommonProto.Config2.Builder builder = CommonProto.Config2.newBuilder();
        // Scalar fields are always set, so a parsed message with absent fields is written back
        // with explicit zeros or false.
        builder.setState(this.state);
        builder.setType(this.type);
        builder.setProgress(this.progress);
        builder.setAllowPlayTeacherCamera(this.allowPlayTeacherCamera);
        // Left out when null, so a receiver that parses into a new instance sees getStreamInfo
        // return null.
        if (streamInfo != null)
        {
            builder.setStreamInfo(streamInfo.toProto());
        }
        return builder.build();
    }

    public int getState()
    {
        return state;
    }

    /**
     * Returns the playback type field; getType returns the fixed data type code instead.
     */
    public int getPlayingType()
    {
        return type;
    }

    public long getProgress()
    {
        return progress;
    }

    public boolean getAllowPlayTeacherCamera()
    {
        return allowPlayTeacherCamera;
    }

    public StreamInfo getStreamInfo()
    {
        return streamInfo;
    }

    @Override
    public String toString()
    {
        return "PlayingState{" +
                "state=" + state +
                ", type=" + type +
                ", progress=" + progress +
                ", allowPlayTeacherCamera=" + allowPlayTeacherCamera +
                ", streamInfo=" + streamInfo +
                '}';
    }

    @Override
    public int getType()
    {
        // Fixed type code that tags this kind of data.
        return 10002;
    }
}
