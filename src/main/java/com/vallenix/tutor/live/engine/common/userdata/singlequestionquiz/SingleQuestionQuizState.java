/*
 * Holds the state of a single-question quiz (ids, a State value, optional flags, a start time, a
 * Biz block and page ids) and converts it to and from a Stats protobuf message. parse decodes the
 * stream and hands the message to fromProto. serialize builds the message with toProto and writes
 * it. Because fromProto and toProto are public, a Stats message obtained elsewhere can be applied
 * or produced without a stream.
 */
package com.vallenix.tutor.live.engine.common.userdata.singlequestionquiz;

import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.engine.common.proto.CommonProto;
import com.vallenix.tutor.live.engine.common.userdata.Biz;
import com.vallenix.tutor.live.engine.interfaces.ISingleQuestionQuizState;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

public class SingleQuestionQuizState implements IUserData, ISingleQuestionQuizState {
    private int questionId = 0;
    /**
     * Stays UNKNOWN until a message that carries a state is applied, and toProto leaves UNKNOWN
     * out of the output.
     */
    private State state = State.UNKNOWN;
    /**
     * A nullable Boolean, so an absent flag (null) stays distinct from an explicit false;
     * insertable follows the same rule.
     */
    @Deprecated
    private Boolean available = null;
    private long quizId;
    private Boolean insertable;
    private long startTime;
    private Biz biz;
    private List<Integer> pageIds = new ArrayList<>();

    @Override
    public int getType() {
        return 302;
    }

    @Override
    public IUserData parse(InputStream inputStream) throws IOException {
        try {
            CommonProto.Stats stats = CommonProto.Stats.parseFrom(inputStream);
            return fromProto(stats);
        } catch (InvalidProtocolBufferException e) {
            return null;
        }
    }

    /**
     * Applies only the fields the message reports as present and returns this instance. Calling it
     * on an already-filled instance therefore merges into the earlier values. The state is mapped
     * from its raw number via State.fromValue.
     */
    public SingleQuestionQuizState fromProto(CommonProto.Stats stats) {
        if (stats.hasQuestionId()) {
            this.questionId = stats.getQuestionId();
        }
        if (stats.hasState()) {
            this.state = State.fromValue(stats.getStateValue());
        }
        if (stats.hasAvailable()) {
            this.available = stats.getAvailable();
        }
        if (stats.hasQuizId()) {
            this.quizId = stats.getQuizId();
        }
        if (stats.hasInsertable()) {
            this.insertable = stats.getInsertable();
        }
        if (stats.hasStartTime()) {
            this.startTime = stats.getStartTime();
        }
        if (stats.hasBiz()) {
            this.biz = new Biz().fromProto(stats.getBiz());
        }
        // Unlike the other fields, the page ids have no presence check: the field is replaced by
        // whatever list the message holds, which can be empty.
        if (stats.getPageIdsList() != null) {
            this.pageIds = stats.getPageIdsList();
        }
        return this;
    }

    /**
     * Mirrors fromProto. Ids are written only when positive, state only when not UNKNOWN, both
     * flags only when non-null, and page ids only when the list is non-empty.
     */
    public CommonProto.Stats toProto() {
        CommonProto.Stats.Builder builder = CommonProto.Stats.newBuilder();

        if (this.questionId > 0) {
            builder.setQuestionId(this.questionId);
        }
        if (this.state != State.UNKNOWN) {
            builder.setState(this.state.getValue());
        }
        if (this.available != null) {
            builder.setAvailable(available);
        }
        if (this.quizId > 0) {
            builder.setQuizId(this.quizId);
        }
        if (this.insertable != null) {
            builder.setInsertable(insertable);
        }
        // startTime is set unconditionally, so a start time of 0 still appears in the message as a
        // set field.
        builder.setStartTime(startTime);
        if (this.biz != null) {
            builder.setBiz(biz.toProto());
        }
        if (pageIds.size() > 0) {
            builder.addAllPageIds(pageIds);
        }
        return builder.build();
    }

    @Override
    public int serialize(OutputStream outputStream) throws IOException {
        CommonProto.Stats proto = toProto();
        proto.writeTo(outputStream);
        return proto.getSerializedSize();
    }

    public int getQuestionId() {
        return questionId;
    }

    @Override
    public State getState() {
        return state;
    }

    /**
     * Reports an unset flag as false, so this getter cannot tell unset apart from an explicit
     * false.
     */
    @Deprecated
    @Override
    public Boolean getAvailable() {
        return available == null ? false : available;
    }

    @Override
    public long getQuizId() {
        return quizId;
    }

    public Boolean getInsertable() {
        return insertable;
    }

    @Override
    public long getStartTime() {
        return startTime;
    }

    @Override
    public Biz getBiz() {
        return biz;
    }

    public List<Integer> getPageIds() {
        return pageIds;
    }

    @Override
    public String toString() {
        // The page ids are joined inside brackets, with a limit of -1, so no truncation takes
        // place.
        return "SingleQuestionQuizState{" +
                "questionId=" + questionId +
                ", state=" + state +
                ", available=" + available +
                ", quizId=" + quizId +
                ", insertable=" + insertable +
                ", startTime=" + startTime +
                ", biz=" + biz +
                ", pageIds=" + CollectionsKt.joinToString(pageIds, ", ", "[", "]", -1, "...", null) +
                '}';
    }
}
