package com.vallenix.tutor.live.engine.lecture.userdata.singlequestionquiz;

import com.vallenix.tutor.live.engine.common.userdata.Biz;
import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.engine.interfaces.ISingleQuestionQuizState;
import com.vallenix.tutor.live.engine.lecture.proto.UserDatasProto;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;

/**
 * Quiz state stored in the StatusInfo message, whose fields are reused under other names: session
 * id holds the question id, room count the state, muted the deprecated available flag, start time
 * the quiz id, hand raised the insertable flag, end time the start time, user info the biz.
 */
public class SingleQuestionQuizState implements IUserData, ISingleQuestionQuizState {
    private int questionId = 0;
    private State state = State.UNKNOWN;
    @Deprecated
    private Boolean available = null;
    private long quizId;
    private Boolean insertable;
    private long startTime;
    private Biz biz;

    @Override
    public IUserData parse(InputStream input){
        try {
            // A malformed stream yields null instead of a partial object.
            UserDatasProto.StatusInfo messageLite = UserDatasProto.StatusInfo.parseFrom(input);
            return fromProto(messageLite);
        } catch (InvalidProtocolBufferException e) {
            return null;
        }
    }

    /**
     * Fills this instance in place and returns it; fields absent from the message keep their
     * current values.
     */
    public SingleQuestionQuizState fromProto(UserDatasProto.StatusInfo info) {
        if (info.hasSessionId()) {
            this.questionId = info.getSessionId();
        }
        if (info.hasRoomCount()) {
            this.state = State.fromValue(info.getRoomCount());
        }
        if (info.hasMuted()) {
            this.available = info.getMuted();
        }
        if (info.hasStartTime()) {
            this.quizId = info.getStartTime();
        }
        if (info.hasHandRaised()) {
            this.insertable = info.getHandRaised();
        }
        if (info.hasEndTime()) {
            this.startTime = info.getEndTime();
        }
        if (info.hasUserInfo()) {
            this.biz = new Biz().fromProto(info.getUserInfo());
        }
        return this;
    }
    
    public UserDatasProto.StatusInfo toProto() {
        UserDatasProto.StatusInfo.Builder builder = UserDatasProto.StatusInfo.newBuilder();
        // Zero or negative question and quiz ids and an UNKNOWN state are left unset, so they
        // parse back as their defaults.
        if (this.questionId > 0) {
            builder.setSessionId(questionId);
        }
        if (this.state != State.UNKNOWN) {
            builder.setRoomCount(this.state.getValue());
        }
        // The Boolean fields are written only when non-null, so null survives a round trip as
        // unset.
        if (this.available != null) {
            builder.setMuted(this.available);
        }
        if (this.quizId > 0) {
            builder.setStartTime(this.quizId);
        }
        if (this.insertable != null) {
            builder.setHandRaised(this.insertable);
        }
        // Start time is always written, even when zero, unlike the other fields.
        builder.setEndTime(this.startTime);
        if (null != this.biz) {
            builder.setUserInfo(this.biz.toProto());
        }
        return builder.buildChecked();
    }

    @Override
    public int serialize(OutputStream output) throws CodedOutputStream.OutOfSpaceException, UnsupportedEncodingException {
        UserDatasProto.StatusInfo msgInfo = toProto();
        msgInfo.writeTo(output);
        return msgInfo.getSerializedSize();
    }

    public int getQuestionId() {
        return questionId;
    }

    @Override
    public State getState() {
        return state;
    }

    @Deprecated
    @Override
    public Boolean getAvailable() {
        // Null reads as false.
        return available == null ? false : available;
    }

    @Override
    public long getQuizId() {
        return quizId;
    }

    /**
     * May return null when the flag was never received.
     */
    public Boolean getInsertable() {
        return insertable;
    }

    @Override
    public long getStartTime() {
        return startTime;
    }

    @Override
    public Biz getBiz(){
        return this.biz;
    }

    @Override
    public int getType() {
        return 302;
    }
}
