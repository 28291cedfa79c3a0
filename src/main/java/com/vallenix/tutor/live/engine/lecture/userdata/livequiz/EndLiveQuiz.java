/*
 * Signals that a live quiz has ended, carrying only the quiz id, and converts that id to and from
 * an EndLiveQuizMessage. parse decodes the stream and hands the message to fromProto, which fills
 * and returns this same instance; serialize goes the other way through toProto and reports the
 * bytes written.
 */
package com.vallenix.tutor.live.engine.lecture.userdata.livequiz;

import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.engine.lecture.proto.LectureModels;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Live-Quiz 结束
 * type: 242
 */
public class EndLiveQuiz implements IUserData {
    private long id;

    @Override
    public IUserData parse(InputStream is) throws IOException {
        try {
            LectureModels.EndLiveQuizMessage message = LectureModels.EndLiveQuizMessage.parseFrom(is);
            // Returns null when the bytes are not a valid message; other I/O failures still
            // propagate.
            return fromProto(message);
        } catch (InvalidProtocolBufferException e) {
            return null;
        }
    }

    @Override
    public int serialize(OutputStream os) throws IOException {
        LectureModels.EndLiveQuizMessage message = toProto();
        message.writeTo(os);
        return message.getSerializedSize();
    }

    public EndLiveQuiz fromProto(LectureModels.EndLiveQuizMessage message) {
        // Read without a presence check, so a message lacking the id yields the protobuf default
        // of 0.
        id = message.getId();
        return this;
    }

    public LectureModels.EndLiveQuizMessage toProto() {
        LectureModels.EndLiveQuizMessage.Builder builder = LectureModels.EndLiveQuizMessage.newBuilder();
        // The id is always written, zero included.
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
        return "EndLiveQuiz{" +
                "id=" + id +
                "}";
    }

    @Override
    public int getType() {
        return 242;
    }
}
