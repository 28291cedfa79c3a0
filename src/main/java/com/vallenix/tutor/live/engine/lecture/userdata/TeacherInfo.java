package com.vallenix.tutor.live.engine.lecture.userdata;

import com.vallenix.tutor.live.engine.common.userdata.StreamInfo;
import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.engine.lecture.proto.UserDatasProto;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;

/**
 * 老师摄像头数据
 */
public class TeacherInfo
        implements IUserData
{
    /** 老师摄像头是否可用 */
    private boolean cameraAvailable;

    /** 老师视频推流是否启动 */
    private boolean videoSending;

    private StreamInfo streamInfo;

    @Override
    public IUserData parse(InputStream inputStream)
    {
        try
        {
            UserDatasProto.Status2 proto = UserDatasProto.Status2.parseFrom(inputStream);
            return fromProto(proto);
        }
        catch (InvalidProtocolBufferException e)
        {
            return null;
        }
    }

    public TeacherInfo fromProto(UserDatasProto.Status2 proto)
    {
        // Fields missing from the message keep their current values, so a partial update only
        // changes what it carries.
        if (proto.hasEnabled())
        {
            cameraAvailable = proto.getEnabled();
        }
        if (proto.hasVisible())
        {
            videoSending = proto.getVisible();
        }
        if (proto.hasInfo())
        {
            streamInfo = new StreamInfo().fromProto(proto.getInfo());
        }
        return this;
    }

    @Override
    public int serialize(OutputStream outputStream)
            throws CodedOutputStream.OutOfSpaceException, UnsupportedEncodingException
    {
        UserDatasProto.Status2 proto = toProto();
        proto.writeTo(outputStream);
        return proto.getSerializedSize();
    }

    public UserDatasProto.Status2 toProto()
    {
        UserDatasProto.Status2.StatusBuilder builder = UserDatasProto.Status2.newBuilder();
        // Both flags are always written, so a serialized copy always has them present.
        builder.setEnabled(cameraAvailable);
        builder.setVisible(videoSending);
        if (streamInfo != null)
        {
            builder.setInfo(streamInfo.toProto());
        }
        return builder.build();
    }

    public boolean isCameraAvailable()
    {
        return cameraAvailable;
    }

    public void setCameraAvailable(final boolean cameraAvailable)
    {
        this.cameraAvailable = cameraAvailable;
    }

    public boolean isVideoSending()
    {
        return videoSending;
    }

    public void setVideoSending(final boolean videoSending)
    {
        this.videoSending = videoSending;
    }

    public StreamInfo getStreamInfo()
    {
        return streamInfo;
    }

    @Override
    public String toString()
    {
        return "TeacherInfo{" +
                "cameraAvailable=" + cameraAvailable +
                ", videoSending=" + videoSending +
                ", streamInfo=" + streamInfo +
                '}';
    }

    @Override
    public int getType()
    {
        return 0xfa;
    }
}
