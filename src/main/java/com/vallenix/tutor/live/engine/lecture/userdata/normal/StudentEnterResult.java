/*
 * Turns one LectureEvent protobuf into nine pieces of lecture entry state and back again. parse
 * reads the message from a stream and hands it to fromProto, which overwrites every field from its
 * matching optional sub-message and returns this same instance. serialize goes the other way
 * through toProto, which sets only the sub-messages whose fields are non-null. Two sub-messages
 * are stored as other message types and are converted by reparsing their bytes. getRoomConfig
 * combines two of the fields, and getType reports a fixed code.
 */
package com.vallenix.tutor.live.engine.lecture.userdata.normal;

import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.engine.common.proto.CommonProto;
import com.vallenix.tutor.live.engine.common.userdata.PersonalizedState;
import com.vallenix.tutor.live.engine.common.userdata.TeacherInfo;
import com.vallenix.tutor.live.engine.common.userdata.unified.RoomConfig;
import com.vallenix.tutor.live.engine.common.userdata.unified.RoomInfo;
import com.vallenix.tutor.live.engine.common.userdata.unified.StudentRoomConfig;
import com.vallenix.tutor.live.engine.lecture.events.LectureEventProto;
import com.vallenix.tutor.live.engine.lecture.proto.LectureModels;
import com.vallenix.tutor.live.engine.lecture.userdata.LargeRoomConfig;
import com.vallenix.tutor.live.engine.lecture.userdata.LargeRoomInfo;
import com.vallenix.tutor.live.engine.lecture.userdata.LargeStudentRoomConfig;
import com.vallenix.tutor.live.engine.lecture.userdata.StudentState;
import com.vallenix.tutor.live.engine.lecture.userdata.TeamInfo;
import com.vallenix.tutor.live.engine.lecture.userdata.UserStyleState;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class StudentEnterResult implements IUserData {
    /**
     * Each object field is null when its sub-message was missing from the last parsed event, and
     * toProto skips null fields when writing.
     */
    private RoomConfig roomConfig;
    private RoomInfo roomInfo;
    private TeacherInfo teacherInfo;
    private StudentState studentState;
    private TeamInfo teamInfo;
    private UserStyleState userStyleState;
    private StudentRoomConfig studentRoomConfig;
    /**
     * Zero when the parsed event had no timestamp.
     */
    private long serverTimestamp;
    private PersonalizedState personalizedState;

    @Override
    public IUserData parse(InputStream inputStream) throws IOException {
        LectureEventProto.LectureEvent event;
        try {
            // Only malformed protobuf data makes parse return null; any other IOException from the
            // stream reaches the caller.
            event = LectureEventProto.LectureEvent.parseFrom(inputStream);
        } catch (InvalidProtocolBufferException e) {
            return null;
        }
        return fromProto(event);
    }

    /**
     * Every field is assigned on every call, so reusing one instance for a second event clears
     * whatever the first event set but the second lacks. Header, body, summary, extra, config,
     * state, media, timestamp and payload feed the fields in declaration order.
     */
    private IUserData fromProto(LectureEventProto.LectureEvent event) {
        roomConfig = event.hasHeader() ? (new LargeRoomConfig()).fromProto(event.getHeader()) : null;
        roomInfo = event.hasBody() ? (new LargeRoomInfo()).fromProto(event.getBody()) : null;
        teacherInfo = event.hasSummary() ? (new TeacherInfo()).fromProto(event.getSummary()) : null;
        studentState = event.hasExtra() ? (new StudentState()).fromProto(event.getExtra()) : null;
        teamInfo = event.hasConfig() ? (new TeamInfo()).fromProto(event.getConfig()) : null;
        // The state and payload sub-messages pass through the byte converters below before their
        // fromProto; the other sub-messages are read directly.
        userStyleState = event.hasState() ? (new UserStyleState()).fromProto(toUserStyleStateProto(event.getState())) : null;
        studentRoomConfig = event.hasMedia() ? (new LargeStudentRoomConfig()).fromProto(event.getMedia()) : null;
        serverTimestamp = event.hasTimestamp() ? event.getTimestamp() : 0;
        personalizedState = event.hasPayload() ? (new PersonalizedState()).fromProto(toPersonalizedStateProto(event.getPayload())) : null;
        return this;
    }

    @Override
    public int serialize(OutputStream outputStream) throws IOException {
        // The message is built once, so the size returned is the size of the bytes writeTo just
        // wrote.
        LectureEventProto.LectureEvent event = toProto();
        event.writeTo(outputStream);
        return event.getSerializedSize();
    }

    public LectureEventProto.LectureEvent toProto() {
        LectureEventProto.LectureEvent.Builder builder = LectureEventProto.LectureEvent.newBuilder();
        if (roomConfig != null) {
            // The unified config must be a LargeRoomConfig, or this cast throws
            // ClassCastException; the room info and student room config casts below follow the
            // same rule.
            builder.setHeader(((LargeRoomConfig) roomConfig.getUnifiedRoomConfig()).toProto());
        }
        if (roomInfo != null) {
            // A builder is passed here instead of a built message; the generated setter builds it.
            builder.setBody(((LargeRoomInfo) roomInfo.getUnifiedRoomInfo()).toBuilder());
        }
        if (teacherInfo != null) {
            builder.setSummary(teacherInfo.toProto());
        }
        if (studentState != null) {
            builder.setExtra(studentState.toProto());
        }
        if (teamInfo != null) {
            builder.setConfig(teamInfo.toProto());
        }
        if (userStyleState != null) {
            // This reverses the read path: the UserStyleStateProto bytes are reparsed as
            // Annotation2 to fit the event's state field.
            builder.setState(toAnnotation(userStyleState.toProto()));
        }
        if (studentRoomConfig != null) {
            builder.setMedia(((LargeStudentRoomConfig) studentRoomConfig.getUnifiedStudentRoomConfig()).toProto());
        }
        if (personalizedState != null) {
            // Likewise, the PersonalizedStateProto bytes are reparsed as Metadata for the payload
            // field.
            builder.setPayload(toMetadata(personalizedState.toProto()));
        }
        // A zero timestamp reads the same as an absent one, so it is left unset.
        if (serverTimestamp != 0) {
            builder.setTimestamp(serverTimestamp);
        }
        return builder.build();
    }

    /*
     * The tree's LectureEvent holds the user style as Annotation2 and the personalized state as
     * Metadata, where this class reads UserStyleStateProto and PersonalizedStateProto: the
     * messages are carried across by their bytes.
     */
    private static LectureModels.UserStyleStateProto toUserStyleStateProto(LectureModels.Annotation2 proto) {
        try {
            return LectureModels.UserStyleStateProto.parseFrom(proto.toByteString());
        } catch (InvalidProtocolBufferException e) {
            // Unreadable bytes give the default instance instead of an error. A state that is
            // present but unreadable therefore still leaves userStyleState non-null, built from
            // the empty message.
            return LectureModels.UserStyleStateProto.getDefaultInstance();
        }
    }

    private static CommonProto.PersonalizedStateProto toPersonalizedStateProto(CommonProto.Metadata proto) {
        try {
            return CommonProto.PersonalizedStateProto.parseFrom(proto.toByteString());
        } catch (InvalidProtocolBufferException e) {
            // The same fallback applies: a payload that fails to parse still yields a non-null
            // personalizedState built from the empty message.
            return CommonProto.PersonalizedStateProto.getDefaultInstance();
        }
    }

    private static LectureModels.Annotation2 toAnnotation(LectureModels.UserStyleStateProto proto) {
        try {
            return LectureModels.Annotation2.parseFrom(proto.toByteString());
        } catch (InvalidProtocolBufferException e) {
            // On the write side, a failed reparse writes an empty Annotation2 as the state.
            return LectureModels.Annotation2.getDefaultInstance();
        }
    }

    private static CommonProto.Metadata toMetadata(CommonProto.PersonalizedStateProto proto) {
        try {
            return CommonProto.Metadata.parseFrom(proto.toByteString());
        } catch (InvalidProtocolBufferException e) {
            // A failed reparse writes an empty Metadata as the payload.
            return CommonProto.Metadata.getDefaultInstance();
        }
    }

    // The student-specific room config, when present, takes precedence over the shared one.
    public RoomConfig getRoomConfig() {
        // This returns the student config's own getRoomConfig(), not the studentRoomConfig object
        // itself; when both fields are null the result is null.
        return studentRoomConfig != null ? studentRoomConfig.getRoomConfig() : roomConfig;
    }

    public RoomInfo getRoomInfo() {
        return roomInfo;
    }

    public TeacherInfo getTeacherInfo() {
        return teacherInfo;
    }

    public StudentState getStudentState() {
        return studentState;
    }

    public TeamInfo getTeamInfo() {
        return teamInfo;
    }

    public UserStyleState getUserStyleState() {
        return userStyleState;
    }

    public long getServerTimestamp() {
        return serverTimestamp;
    }

    public PersonalizedState getPersonalizedState() {
        return personalizedState;
    }

    @Override
    public String toString() {
        // Prints seven fields; studentRoomConfig and personalizedState are left out of the text.
        return "StudentEnterResult{" +
                "roomConfig=" + roomConfig +
                ", roomInfo=" + roomInfo +
                ", teacherInfo=" + teacherInfo +
                ", studentState=" + studentState +
                ", teamInfo=" + teamInfo +
                ", userStyleState=" + userStyleState +
                ", serverTimestamp=" + serverTimestamp +
                '}';
    }

    @Override
    public int getType() {
        // A fixed code for this IUserData kind that does not depend on the parsed content.
        return 252;
    }
}
