/*
 * Carries a live quiz's rank-update notice: a quiz id plus a JSON meta string that is decoded
 * lazily into QuizRankUpdatedMeta to read the latest rank version. parse feeds the decoded
 * protobuf message to fromProto, which copies only the fields that are present. toProto writes the
 * id always and the meta only when it is not blank. Serialization uses the raw meta string, never
 * the decoded object.
 */
package com.vallenix.tutor.live.engine.lecture.userdata.livequiz;

import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.engine.lecture.proto.LectureModels;
import com.vallenix.tutor.live.engine.lecture.userdata.singlequestionquiz.QuizRankUpdatedMeta;
import com.google.protobuf.InvalidProtocolBufferException;
import com.bramenia.android.common.helper.GsonHelper;
import com.bramenia.android.common.util.StringUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 直播Quiz排名更新
 * type:245
 */
public class LiveQuizRankUpdated implements IUserData {

    private long id;
    private String meta;

    /**
     * Cache for the decoded meta, filled on the first getRankVersion call whose decoding yields a
     * non-null result and reused after that.
     */
    private QuizRankUpdatedMeta quizRankUpdatedMeta;

    @Override
    public IUserData parse(InputStream is) throws IOException {
        try {
            LectureModels.LiveQuizRankUpdatedMessage message = LectureModels.LiveQuizRankUpdatedMessage.parseFrom(is);
            return fromProto(message);
        } catch (InvalidProtocolBufferException e) {
            return null;
        }
    }

    @Override
    public int serialize(OutputStream os) throws IOException {
        LectureModels.LiveQuizRankUpdatedMessage message = toProto();
        message.writeTo(os);
        return message.getSerializedSize();
    }

    public LiveQuizRankUpdated fromProto(LectureModels.LiveQuizRankUpdatedMessage message) {
        // Absent fields keep their current values, so on a fresh instance the id stays 0 and meta
        // stays null.
        if (message.hasId()) {
            id = message.getId();
        }
        if (message.hasMeta()) {
            meta = message.getMeta();
        }
        return this;
    }

    public LectureModels.LiveQuizRankUpdatedMessage toProto() {
        LectureModels.LiveQuizRankUpdatedMessage.Builder builder = LectureModels.LiveQuizRankUpdatedMessage.newBuilder();
        builder.setId(id);
        // A blank meta is left out of the message rather than written as text.
        if (StringUtils.isNotBlank(meta)) {
            builder.setMeta(meta);
        }
        return builder.build();
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getMeta() {
        return meta;
    }

    public int getRankVersion() {
        // Returns 0 when meta is blank or its decoding yields null, and in the null case decoding
        // is tried again on the next call. For example, with meta set, the first call decodes and
        // caches it, and later calls read only the cache.
        if (quizRankUpdatedMeta == null && StringUtils.isNotBlank(meta)) {
            quizRankUpdatedMeta = GsonHelper.fromJson3(meta, QuizRankUpdatedMeta.class);
        }
        return quizRankUpdatedMeta == null ? 0 : quizRankUpdatedMeta.getLatestCorrectCountRankVersion();
    }

    @Override
    public String toString() {
        return "LiveQuizRankUpdated{" +
                "id=" + id +
                "meta=" + meta +
                "}";
    }

    @Override
    public int getType() {
        return 245;
    }
}
