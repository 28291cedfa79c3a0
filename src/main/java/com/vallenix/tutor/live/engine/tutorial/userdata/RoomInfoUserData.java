/*
 * Converts a room state snapshot, made of teacher and student ids, video-sending and camera flags,
 * a start time, an exercise status and an optional keynote with a tree of sections, to and from a
 * protobuf RoomInfoMessage. parse reads each optional field behind a has-check, falls back to 0 or
 * false, and rebuilds the keynote section tree from a flat list. serialize writes every scalar
 * field and, when a keynote is set, hands its top-level sections to KeynoteInfo.addSection to fill
 * the keynote message.
 */
package com.vallenix.tutor.live.engine.tutorial.userdata;

import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.engine.tutorial.proto.TutorialProto;
import com.vallenix.tutor.live.engine.tutorial.userdata.keynote.KeynoteGroupSection;
import com.vallenix.tutor.live.engine.tutorial.userdata.keynote.KeynoteInfo;
import com.vallenix.tutor.live.engine.tutorial.userdata.keynote.KeynoteSection;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

public class RoomInfoUserData implements IUserData {
    private int teacher;
    private int student;
    private boolean studentVideoSending;
    private long startTime;
    /**
     * Null until a message with keynote info is parsed or the setter is called; serialize omits
     * the keynote field while it is null, and a parse whose message lacks keynote info leaves the
     * previous value in place.
     */
    private KeynoteInfo keynoteInfo;
    /**
     * Starts as BEFORE, but parse replaces it with fromInt of the message value, or of 0 when
     * absent.
     */
    private CommonEnum.ExerciseStatus exerciseStatus = CommonEnum.ExerciseStatus.BEFORE;
    private boolean teacherCameraAvailable;
    private boolean teacherVideoSending;

    @Override
    public int getType() {
        return 1;
    }

    @Override
    public IUserData parse(InputStream inputStream) throws IOException {
        try {
            TutorialProto.RoomInfoMessage message = TutorialProto.RoomInfoMessage.parseFrom(inputStream);
            // Each optional scalar falls back to 0 or false when the message lacks it, so a reused
            // instance never keeps a stale teacher, student, start time or flag.
            teacher = message.hasTeacher() ? message.teacher : 0;
            student = message.hasStudent() ? message.student : 0;
            studentVideoSending = message.hasStudentVideoSending() && message.studentVideoSending;
            startTime = message.hasStartTime() ? message.startTime : 0;
            if (message.hasKeynoteInfo()) {
                // A fresh KeynoteInfo is built each time, so sections from an earlier parse are
                // not merged in.
                keynoteInfo = new KeynoteInfo();
                KeynoteInfo tempKeynoteInfo = keynoteInfo;
                TutorialProto.KeynoteInfoMessage tempKeynoteInfoMessage = message.keynoteInfo;
                tempKeynoteInfo.keynoteId = tempKeynoteInfoMessage.keynoteId;
                tempKeynoteInfo.pageCount = tempKeynoteInfoMessage.pageCount;
                tempKeynoteInfo.sections.clear();

                // Maps each already-seen section id to its section, so a parent must come before
                // its children in the message list; a later section with the same id replaces the
                // map entry.
                Map<Integer, KeynoteSection> keynoteMap = new HashMap<>();

                // Example: sections listed as (id 1, parent 0, a group), (id 2, parent 1), (id 3,
                // parent 7) give one top-level section 1 holding child 2, while section 3 is not
                // attached because id 7 was never seen.
                for (TutorialProto.KeynoteSectionMessage keynoteSectionMessage : tempKeynoteInfoMessage.sections) {
                    int sectionId = keynoteSectionMessage.sectionId;
                    int parentSectionId = keynoteSectionMessage.parentSectionId;
                    // When newSection gives null the section is skipped, which also leaves its
                    // children with no map entry to attach to.
                    KeynoteSection section = com.vallenix.tutor.live.engine.tutorial.userdata.keynote.CommonEnum.KeynoteSectionType
                            .fromInt(keynoteSectionMessage.sectionType).newSection();

                    if (section != null) {
                        section.fromProto(keynoteSectionMessage);
                        keynoteMap.put(sectionId, section);
                        // parentSectionId 0 marks a top-level section. Any other value is looked
                        // up; a child whose parent is missing is not attached. A found parent is
                        // cast to KeynoteGroupSection, which fails if it is not a group.
                        if (parentSectionId == 0) {
                            tempKeynoteInfo.sections.add(section);
                        } else {
                            KeynoteSection parentSection = keynoteMap.get(parentSectionId);
                            if (parentSection != null) {
                                ((KeynoteGroupSection) parentSection).children.add(section);
                            }
                        }
                    }
                }
            }

            // Uses 0 when the status is absent, so the result is whatever fromInt maps 0 to.
            exerciseStatus = CommonEnum.ExerciseStatus.fromInt(message.hasExerciseStatus() ? message.exerciseStatus : 0);
            teacherCameraAvailable = message.hasTeacherCameraAvailable() && message.teacherCameraAvailable;
            teacherVideoSending = message.hasTeacherVideoSending() && message.teacherVideoSending;
        } catch (InvalidProtocolBufferException e) {
            // parseFrom fails before any assignment, so a malformed message returns null with the
            // object untouched.
            return null;
        }

        return this;
    }

    @Override
    public int serialize(OutputStream outputStream) throws IOException {
        TutorialProto.RoomInfoMessage.Builder builder = TutorialProto.RoomInfoMessage.newBuilder();
        builder.setTeacher(teacher);
        builder.setStudent(student);
        builder.setStudentVideoSending(studentVideoSending);
        builder.setStartTime(startTime);
        // Only a non-null keynote is written; otherwise the field stays unset and a later parse of
        // the output leaves keynoteInfo as it was.
        if (keynoteInfo != null) {
            TutorialProto.KeynoteInfoMessage.Builder keynoteBuilder = TutorialProto.KeynoteInfoMessage.newBuilder();
            keynoteBuilder.setKeynoteId(keynoteInfo.keynoteId);
            keynoteBuilder.setPageCount(keynoteInfo.pageCount);
            // Each top-level section goes to addSection with 0, the parent id that parse reads as
            // top level.
            for (KeynoteSection keynoteSection : keynoteInfo.sections) {
                keynoteInfo.addSection(0, keynoteSection, keynoteBuilder);
            }
            TutorialProto.KeynoteInfoMessage keynoteInfoMessage = keynoteBuilder.build();
            if (keynoteInfoMessage == null) {
                throw new NullPointerException();
            }
            builder.keynoteInfo = keynoteInfoMessage;
            // marks the keynote info field as present
            builder.bitField |= 0x10;
        }

        // The setter must not be given null, as toInt is called on the status here.
        builder.setExerciseStatus(exerciseStatus.toInt());
        builder.setTeacherCameraAvailable(teacherCameraAvailable);
        builder.setTeacherVideoSending(teacherVideoSending);
        TutorialProto.RoomInfoMessage message = builder.build();
        message.writeTo(outputStream);
        return message.getSerializedSize();
    }


    @Override
    public String toString() {
        return "RoomInfoUserData{" +
                "teacher=" + teacher +
                ", student=" + student +
                ", studentVideoSending=" + studentVideoSending +
                ", startTime=" + startTime +
                ", keynoteInfo=" + keynoteInfo +
                ", exerciseStatus=" + exerciseStatus +
                ", teacherCameraAvailable=" + teacherCameraAvailable +
                ", teacherVideoSending=" + teacherVideoSending +
                '}';
    }

    public int getTeacher() {
        return teacher;
    }

    public void setTeacher(int teacher) {
        this.teacher = teacher;
    }

    public int getStudent() {
        return student;
    }

    public void setStudent(int student) {
        this.student = student;
    }

    public boolean isStudentVideoSending() {
        return studentVideoSending;
    }

    public void setStudentVideoSending(boolean studentVideoSending) {
        this.studentVideoSending = studentVideoSending;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public KeynoteInfo getKeynoteInfo() {
        return keynoteInfo;
    }

    public void setKeynoteInfo(KeynoteInfo keynoteInfo) {
        this.keynoteInfo = keynoteInfo;
    }

    public CommonEnum.ExerciseStatus getExerciseStatus() {
        return exerciseStatus;
    }

    public void setExerciseStatus(CommonEnum.ExerciseStatus exerciseStatus) {
        this.exerciseStatus = exerciseStatus;
    }

    public boolean isTeacherCameraAvailable() {
        return teacherCameraAvailable;
    }

    public void setTeacherCameraAvailable(boolean teacherCameraAvailable) {
        this.teacherCameraAvailable = teacherCameraAvailable;
    }

    public boolean isTeacherVideoSending() {
        return teacherVideoSending;
    }

    public void setTeacherVideoSending(boolean teacherVideoSending) {
        this.teacherVideoSending = teacherVideoSending;
    }
}
