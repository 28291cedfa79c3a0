/*
 * Represents a rank-updated notice for one quiz question: a question id, a quiz id and a JSON meta
 * string, exchanged as a RankUpdated protobuf message. parse and serialize move only these three
 * raw fields. The meta text is turned into a QuizRankUpdatedMeta object only when getRankVersion
 * is called, and that object is then cached on the instance.
 */
package com.vallenix.tutor.live.engine.common.userdata.singlequestionquiz;

import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.engine.common.proto.CommonProto;
import com.vallenix.tutor.live.engine.lecture.userdata.singlequestionquiz.QuizRankUpdatedMeta;
import com.google.protobuf.InvalidProtocolBufferException;
import com.bramenia.android.common.helper.GsonHelper;
import com.bramenia.android.common.util.StringUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class SingleQuestionQuizRankUpdated implements IUserData {

    private int questionId = 0;
    private long quizId;

    private String meta;
    /**
     * Cache filled by getRankVersion; neither parse nor serialize reads or writes it.
     */
    private QuizRankUpdatedMeta quizRankUpdatedMeta;


    @Override
    public int getType() {
        return 304;
    }

    /**
     * Copies question id, quiz id and meta when each is present, leaving the other fields as they
     * were. A malformed message returns null.
     */
    @Override
    public IUserData parse(InputStream inputStream) throws IOException {
        try {
            CommonProto.RankUpdated stats = CommonProto.RankUpdated.parseFrom(inputStream);

            if (stats.hasQuestionId()) {
                this.questionId = stats.getQuestionId();
            }
            if (stats.hasQuizId()) {
                this.quizId = stats.getQuizId();
            }
            if (stats.hasMeta()) {
                this.meta = stats.getMeta();
            }

            return this;
        } catch (InvalidProtocolBufferException e) {
            return null;
        }
    }

    @Override
    public int serialize(OutputStream outputStream) throws IOException {
        CommonProto.RankUpdated.Builder builder = CommonProto.RankUpdated.newBuilder();

        if (this.questionId > 0) {
            builder.setQuestionId(this.questionId);
        }
        if (this.quizId > 0) {
            builder.setQuizId(this.quizId);
        }
        // Null, empty or whitespace-only meta is left out of the message, so the receiver sees no
        // meta at all.
        if (StringUtils.isNotBlank(meta)) {
            builder.setMeta(meta);
        }

        CommonProto.RankUpdated proto = builder.build();
        proto.writeTo(outputStream);
        return proto.getSerializedSize();
    }

    public int getQuestionId() {
        return questionId;
    }

    public long getQuizId() {
        return quizId;
    }

    public String getMeta() {
        return meta;
    }

    /**
     * Returns 0 when meta is blank or the JSON produces no object. Once an object is cached, later
     * calls return its version without reading meta again, even if parse has replaced meta since
     * then.
     */
    public int getRankVersion() {
        // Parsed lazily from the JSON meta on first access
        if (quizRankUpdatedMeta == null && StringUtils.isNotBlank(meta)) {
            quizRankUpdatedMeta = GsonHelper.fromJson3(meta, QuizRankUpdatedMeta.class);
        }
        return quizRankUpdatedMeta == null ? 0 : quizRankUpdatedMeta.getLatestCorrectCountRankVersion();
    }

    @Override
    public String toString() {
        return "SingleQuestionQuizRankUpdated{" +
                "questionId=" + questionId +
                ", quizId=" + quizId +
                ", meta=" + meta +
                '}';
    }
}
