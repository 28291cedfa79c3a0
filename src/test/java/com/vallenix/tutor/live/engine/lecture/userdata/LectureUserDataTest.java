package com.vallenix.tutor.live.engine.lecture.userdata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.vallenix.tutor.live.engine.lecture.orbuilders.LectureProto;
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
    public void aGroupStateWritesBackItsStudents() throws IOException {
        byte[] sent = LectureProto.PageList.newBuilder()
                .addSlides(LectureProto.Slide.newBuilder().setNumber(7).setContent("Ann").setPinned(true).buildImpl())
                .buildImpl().toByteArray();
        IntegrateGroupState read = (IntegrateGroupState) new IntegrateGroupState().parse(new ByteArrayInputStream(sent));
        ByteArrayOutputStream written = new ByteArrayOutputStream();
        read.serialize(written);
        IntegrateGroupState again = (IntegrateGroupState) new IntegrateGroupState()
                .parse(new ByteArrayInputStream(written.toByteArray()));
        assertEquals(1, again.getGroupStudentStateList().size());
        assertEquals(7, again.getGroupStudentStateList().get(0).getUserId());
        assertEquals("Ann", again.getGroupStudentStateList().get(0).getNickname());
        assertTrue(again.getGroupStudentStateList().get(0).isOnline());
    }
}
