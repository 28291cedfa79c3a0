/*
 * Notifies that a live quiz's statistics changed, carrying only the quiz id, and converts it to
 * and from a LiveQuizStatisticsUpdatedMessage. parse decodes the stream and passes the message to
 * fromProto, which sets the id and returns this instance; serialize builds the message with
 * toProto, writes it and returns its size in bytes.
 */
package com.vallenix.tutor.live.engine.lecture.userdata.livequiz;

import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.engine.lecture.proto.LectureModels;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Live-Quiz 统计数据更新
 * type: 244
 */
public class LiveQuizStatisticsUpdated implements IUserData {
    private long id;

    @Override
    public IUserData parse(InputStream is) throws IOException {
        try {
            LectureModels.LiveQuizStatisticsUpdatedMessage message = LectureModels.LiveQuizStatisticsUpdatedMessage.parseFrom(is);
            // A malformed message gives null instead of an exception, while other IOExceptions
            // from the stream are rethrown.
            return fromProto(message);
        } catch (InvalidProtocolBufferException e) {
            return null;
        }
    }

    @Override
    public int serialize(OutputStream os) throws IOException {
        LectureModels.LiveQuizStatisticsUpdatedMessage message = toProto();
        message.writeTo(os);
        return message.getSerializedSize();
    }

    public LiveQuizStatisticsUpdated fromProto(LectureModels.LiveQuizStatisticsUpdatedMessage message) {
        // No presence check, so a message without the id sets it to 0.
        id = message.getId();
        return this;
    }

    public LectureModels.LiveQuizStatisticsUpdatedMessage toProto() {
        LectureModels.LiveQuizStatisticsUpdatedMessage.Builder builder = LectureModels.LiveQuizStatisticsUpdatedMessage.newBuilder();
        // Written unconditionally, so even an id of 0 appears in the output.
        builder.setId(id);
        return builder.build();
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return "LiveQuizStatisticsUpdated{" +
                "id=" + id +
                "}";
    }

    @Override
    public int getType() {
        return 244;
    }
}
