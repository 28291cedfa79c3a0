/*
 * Round-trips two lecture user-data types through their own parse and serialize methods. Each test
 * builds protobuf bytes, parses them, serializes the result to a buffer and parses that buffer
 * again with a fresh instance. The assertions run only on the second parse, so a field that
 * serialize drops or writes wrongly fails the test even if the first parse read it correctly.
 */
package com.vallenix.tutor.live.engine.lecture.userdata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.vallenix.tutor.live.engine.common.userdata.unified.RoomInfo;
import com.vallenix.tutor.live.engine.lecture.orbuilders.LectureProto;
import com.vallenix.tutor.live.engine.lecture.proto.LectureModels;
import com.vallenix.tutor.live.engine.lecture.userdata.group.IntegrateGroupState;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

// Lecture room user data: what a message writes reads back as what it was read from.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LectureUserDataTest {

    @Test
    public void aRoomInfoWritesBackItsMicApplyOnMicAndPageState() throws IOException {
        // One message holding three sub-states: apply-mic with count 3 and on, on-mic with mode 2,
        // and page 4. Each is checked separately below.
        byte[] sent = LectureModels.Body2.newBuilder()
                .setRoomApplyMicState(LectureModels.RoomApplyMicStateProto.newBuilder().setApplyCount(3).setOn(true))
                .setRoomOnMicState(com.vallenix.tutor.live.engine.common.proto.CommonProto.Extra.newBuilder().setMode(2))
                .setPageState(LectureModels.LargePageState.newBuilder().setPageId(4))
                .build().toByteArray();
        // parse is given a fresh instance and its result is cast, so the value returned must be a
        // RoomInfo.
        RoomInfo read = (RoomInfo) new LargeRoomInfo().parse(new ByteArrayInputStream(sent));
        ByteArrayOutputStream written = new ByteArrayOutputStream();
        read.serialize(written);
        // A new LargeRoomInfo reads only the bytes that serialize wrote, so nothing can carry over
        // from the first read.
        RoomInfo again = (RoomInfo) new LargeRoomInfo().parse(new ByteArrayInputStream(written.toByteArray()));
        assertEquals(3, again.getRoomApplyMicState().getApplyCount());
        assertTrue(again.getRoomApplyMicState().isOn());
        assertEquals(2, again.getRoomOnMicState().getMode());
        assertEquals(4, again.getPageState().getPageId());
    }

    @Test
    public void aGroupStateWritesBackItsStudents() throws IOException {
        // A single slide whose number, content and pinned flag are expected back below as the
        // student's user id 7, nickname "Ann" and online flag.
        byte[] sent = LectureProto.PageList.newBuilder()
                .addSlides(LectureProto.Slide.newBuilder().setNumber(7).setContent("Ann").setPinned(true).buildImpl())
                .buildImpl().toByteArray();
        IntegrateGroupState read = (IntegrateGroupState) new IntegrateGroupState().parse(new ByteArrayInputStream(sent));
        ByteArrayOutputStream written = new ByteArrayOutputStream();
        read.serialize(written);
        IntegrateGroupState again = (IntegrateGroupState) new IntegrateGroupState()
                .parse(new ByteArrayInputStream(written.toByteArray()));
        // Exactly one student: a duplicated or dropped entry after the round trip changes this
        // size.
        assertEquals(1, again.getGroupStudentStateList().size());
        assertEquals(7, again.getGroupStudentStateList().get(0).getUserId());
        assertEquals("Ann", again.getGroupStudentStateList().get(0).getNickname());
        assertTrue(again.getGroupStudentStateList().get(0).isOnline());
    }
}
