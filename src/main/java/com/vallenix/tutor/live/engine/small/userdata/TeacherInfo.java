/*
 * Describes the teacher's camera availability, video-sending flag and optional stream info, mapped
 * to and from TeacherInfoProto. StudentEnterResult embeds it through fromProto and toBuilder, and
 * parse uses the same fromProto, so both paths share one mapping.
 */
package com.vallenix.tutor.live.engine.small.userdata;

import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.common.util.TagLogger;
import com.vallenix.tutor.live.engine.common.userdata.StreamInfo;
import com.vallenix.tutor.live.engine.small.proto.UserDatasProto;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class TeacherInfo implements IUserData {
    private boolean cameraAvailable;
    private StreamInfo streamInfo;
    private boolean videoSending;

    @Override
    public IUserData parse(InputStream stream) throws IOException {
        try {
            UserDatasProto.TeacherInfoProto protoDatas = UserDatasProto.TeacherInfoProto.parseFrom(stream);
            return fromProto(protoDatas);
        } catch (InvalidProtocolBufferException e) {
            TagLogger.error(e.toString());
        }
        // Reached only after a malformed message has been logged, so a failure gives null.
        return null;
    }

    @Override
    public int serialize(OutputStream stream) throws IOException {
        UserDatasProto.TeacherInfoProto proto = toBuilder().build();
        proto.writeTo(stream);
        return proto.getSerializedSize();
    }

    public TeacherInfo fromProto(UserDatasProto.TeacherInfoProto protoDatas) {
        // Absent flags are read as false.
        cameraAvailable = protoDatas.hasCameraAvailable() ? protoDatas.getCameraAvailable() : false;
        videoSending = protoDatas.hasVideoSending() ? protoDatas.getVideoSending() : false;
        // An absent stream info keeps its previous value, which is null on a fresh instance;
        // StreamInfo decodes its own fields.
        if (protoDatas.hasStreamInfo()) {
            streamInfo = new StreamInfo().fromProto(protoDatas.getStreamInfo());
        }
        return this;
    }

    public UserDatasProto.TeacherInfoProto.Builder toBuilder() {
        UserDatasProto.TeacherInfoProto.Builder builder = UserDatasProto.TeacherInfoProto.newBuilder();
        // Both flags are always written, so a flag missing from an incoming message is sent back
        // as an explicit false.
        builder.setCameraAvailable(cameraAvailable);
        builder.setVideoSending(videoSending);
        if (streamInfo != null) {
            builder.setStreamInfo(streamInfo.toProto());
        }
        return builder;
    }

    @Override
    public int getType() {
        return 1004;
    }

    public boolean isCameraAvailable() {
        return cameraAvailable;
    }
    public boolean isVideoSending() {
        return videoSending;
    }
    public StreamInfo getStreamInfo() {
        return streamInfo;
    }
}
