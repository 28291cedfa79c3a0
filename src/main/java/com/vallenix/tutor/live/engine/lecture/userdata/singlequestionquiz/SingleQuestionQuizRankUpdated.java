/*
 * Holds a question id, a quiz id and a text payload, stored in a TimedText protobuf message whose
 * int, long and text slots map to questionId, quizId and meta. parse and serialize move the three
 * values into and out of the message. getRankVersion treats meta as JSON, converts it into a
 * QuizRankUpdatedMeta and keeps that object for later calls. getType returns the fixed code 304.
 */
package com.vallenix.tutor.live.engine.lecture.userdata.singlequestionquiz;

import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.engine.lecture.proto.UserDatasProto;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;
import com.bramenia.android.common.helper.GsonHelper;
import com.bramenia.android.common.util.StringUtils;

import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;

public class SingleQuestionQuizRankUpdated implements IUserData {
    private int questionId = 0;
    private long quizId;
    /**
     * Raw JSON text that quizRankUpdatedMeta is built from on demand.
     */
    private String meta;

    private QuizRankUpdatedMeta quizRankUpdatedMeta;

    /**
     * A slot absent from the message leaves its field as it was, and a malformed message gives
     * null instead of this instance.
     */
    @Override
    public IUserData parse(InputStream input){
        try {
            UserDatasProto.TimedText messageLite = UserDatasProto.TimedText.parseFrom(input);
            if (messageLite.hasIntValue()) {
                this.questionId = messageLite.getIntValue();
            }
            if (messageLite.hasLongValue()) {
                this.quizId = messageLite.getLongValue();
            }
            if (messageLite.hasText()) {
                this.meta = messageLite.getText();
            }
            return this;
        } catch (InvalidProtocolBufferException e) {
            return null;
        }
    }

    /**
     * Ids of zero or below are left out, and meta is written only when StringUtils.isNotEmpty
     * accepts it. The return value is the encoded size in bytes.
     */
    @Override
    public int serialize(OutputStream output) throws CodedOutputStream.OutOfSpaceException, UnsupportedEncodingException {
        UserDatasProto.TimedText.TimedTextBuilder builder = UserDatasProto.TimedText.newBuilder();
        if (this.questionId > 0) {
            builder.setIntValue(questionId);
        }
        if (quizId > 0) {
            builder.setLongValue(quizId);
        }
        if (StringUtils.isNotEmpty(meta)) {
            builder.setText(meta);
        }
        UserDatasProto.TimedText msg = builder.buildChecked();
        msg.writeTo(output);
        return msg.getSerializedSize();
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
     * Returns 0 when meta is empty or the JSON conversion yields null; otherwise it returns the
     * latest correct-count rank version from the converted object. Once a conversion gives a
     * non-null object, the JSON is not read again.
     */
    public int getRankVersion(){
        // meta is parsed lazily on first access
        if(quizRankUpdatedMeta == null && StringUtils.isNotEmpty(meta)){
            quizRankUpdatedMeta = GsonHelper.fromJson(meta, QuizRankUpdatedMeta.class);
        }

        return quizRankUpdatedMeta == null ? 0
                : quizRankUpdatedMeta.getLatestCorrectCountRankVersion();
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("SingleQuestionQuizRankUpdated{");
        sb.append("questionId=").append(questionId);
        sb.append(", quizId=").append(quizId);
        sb.append(", meta=").append(meta);
        sb.append('}');
        return sb.toString();
    }

    @Override
    public int getType() {
        return 304;
    }
}
