/*
 * Announces that a live quiz has started, carrying the quiz id and an optional keynote page id,
 * and converts both to and from a StartLiveQuizMessage. parse decodes the stream into fromProto,
 * which fills and returns this instance; serialize writes the message built by toProto and returns
 * its byte size. The page id uses 0 to mean none on both sides.
 */
package com.vallenix.tutor.live.engine.lecture.userdata.livequiz;

import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.engine.lecture.proto.LectureModels;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Live-Quiz 开始
 * type: 241
 */
public class StartLiveQuiz implements IUserData {
    private long id;
    /**
     * 0 means no page: only positive values are serialized, and parse leaves 0 on a fresh instance
     * when the message lacks the field.
     */
    private int keynotePageId;

    @Override
    public IUserData parse(InputStream is) throws IOException {
        try {
            LectureModels.StartLiveQuizMessage message = LectureModels.StartLiveQuizMessage.parseFrom(is);
            // Returns null for invalid protobuf bytes while letting other IOExceptions through.
            return fromProto(message);
        } catch (InvalidProtocolBufferException e) {
            return null;
        }
    }

    @Override
    public int serialize(OutputStream os) throws IOException {
        LectureModels.StartLiveQuizMessage message = toProto();
        message.writeTo(os);
        return message.getSerializedSize();
    }

    public StartLiveQuiz fromProto(LectureModels.StartLiveQuizMessage message) {
        // The id is read unconditionally, so a missing id becomes 0, while the page id is copied
        // only when present and otherwise keeps its current value.
        id = message.getId();
        if (message.hasKeynotePageId()) {
            keynotePageId = message.getKeynotePageId();
        }
        return this;
    }

    public LectureModels.StartLiveQuizMessage toProto() {
        LectureModels.StartLiveQuizMessage.Builder builder = LectureModels.StartLiveQuizMessage.newBuilder();
        builder.setId(id);
        // A zero or negative page id is dropped; e.g. -1 serializes as absent and parses back as 0
        // on a fresh instance.
        if (keynotePageId > 0) {
            builder.setKeynotePageId(keynotePageId);
        }
        return builder.build();
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getKeynotePageId() {
        return keynotePageId;
    }

    public void setKeynotePageId(int keynotePageId) {
        this.keynotePageId = keynotePageId;
    }

    @Override
    public String toString() {
        return "StartLiveQuiz{" +
                "id=" + id +
                ", keynotePageId=" + keynotePageId +
                "}";
    }

    @Override
    public int getType() {
        return 241;
    }
}
