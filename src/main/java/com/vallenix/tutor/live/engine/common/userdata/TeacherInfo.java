/*
 * Holds a teacher's camera and video-sending flags plus optional stream details, read from and
 * written as a CommonProto.Score protobuf message. parse decodes the stream and hands the message
 * to fromProto, which fills this instance. serialize builds the message through toProto, writes it
 * and returns its encoded size.
 */
package com.vallenix.tutor.live.engine.common.userdata;

import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.engine.common.proto.CommonProto;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class TeacherInfo implements IUserData{
    private boolean cameraAvailable;
    private boolean videoSending;
    private StreamInfo streamInfo;

    /**
     * Returns null only for a malformed message; IOExceptions from the stream propagate.
     */
    @Override
    public IUserData parse(InputStream is) throws IOException {
        try {
            CommonProto.Score pb = CommonProto.Score.parseFrom(is);
            return fromProto(pb);
        } catch (InvalidProtocolBufferException e) {
            return null;
        }
    }

    /**
     * Each field is overwritten only when the message carries it. On a reused instance an absent
     * flag or stream therefore keeps its previous value instead of resetting to false or null.
     */
    public TeacherInfo fromProto(CommonProto.Score pb) {
        if (pb.hasCameraAvailable())  {
            this.cameraAvailable = pb.getCameraAvailable();
        }
        if (pb.hasVideoSending()) {
            this.videoSending = pb.getVideoSending();
        }
        if (pb.hasStreamInfo()) {
            this.streamInfo = new StreamInfo().fromProto(pb.getStreamInfo());
        }
        return this;
    }

    @Override
    public int serialize(OutputStream os) throws IOException {
        CommonProto.Score pb = toProto();
        pb.writeTo(os);
        return pb.getSerializedSize();
    }

    /**
     * Both flags are always written, so false is sent explicitly, while the stream details are
     * included only when streamInfo is non-null.
     */
    public CommonProto.Score toProto() {
        CommonProto.Score.Builder builder = CommonProto.Score.newBuilder();
        builder.setCameraAvailable(cameraAvailable);
        builder.setVideoSending(videoSending);
        if (streamInfo != null) {
            builder.setStreamInfo(streamInfo.toProto());
        }
        return builder.build();
    }

    @Override
    public int getType() {
        return 250;
    }

    public boolean isCameraAvailable() {
        return cameraAvailable;
    }

    public void setCameraAvailable(boolean cameraAvailable) {
        this.cameraAvailable = cameraAvailable;
    }

    public boolean isVideoSending() {
        return videoSending;
    }

    public void setVideoSending(boolean videoSending) {
        this.videoSending = videoSending;
    }


    public StreamInfo getStreamInfo() {
        return streamInfo;
    }

    @Override
    public String toString() {
        return "TeacherInfo{" +
                "cameraAvailable=" + cameraAvailable +
                ", videoSending=" + videoSending +
                ", streamInfo=" + streamInfo +
                '}';
    }
}
