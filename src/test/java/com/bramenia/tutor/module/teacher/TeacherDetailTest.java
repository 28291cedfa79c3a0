package com.bramenia.tutor.module.teacher;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;
import android.widget.TextView;

import com.bramenia.tutor.infra.activity.ReusingActivity;
import com.bramenia.tutor.module.lessonoverview.overview.LessonOverviewFragment;
import com.zensazo.tutor.AppLauncher;
import com.zensazo.tutor.R;
import com.zensazo.tutor.ShadowMMKV;
import com.zensazo.tutor.TestApp;
import com.zensazo.tutor.backend.TutorBackend;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

// Teachers: a teacher tapped on a lesson's overview opens the teacher's page, which the student
// follows.
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class TeacherDetailTest {

    @BeforeClass
    public static void backend() throws Exception {
        TutorBackend.startAndPointApp();
    }

    @Test
    public void aTeacherTappedOnTheOverviewOpensTheirPageWhereTheStudentFollows() throws Exception {
        TutorBackend.reset();
        AppLauncher.signIn();
        LessonOverviewFragment overview = AppLauncher.open("tutor/lesson/detail?lessonId=5001", LessonOverviewFragment.class);
        ViewGroup teachers = overview.requireActivity().findViewById(R.id.teacherContainer);
        TestApp.waitFor(() -> teachers.getChildCount() > 0);
        teachers.getChildAt(0).performClick();
        TeacherDetailFragment page = AppLauncher.startedPage(overview.requireActivity(), ReusingActivity.class,
                TeacherDetailFragment.class);

        TextView name = page.requireView().findViewById(R.id.nameView);
        TestApp.waitFor(() -> name.getText().length() > 0);
        assertEquals("王老师", name.getText().toString());
        TextView fans = page.requireView().findViewById(R.id.fansCountView);
        int before = Integer.parseInt(fans.getText().toString());

        page.requireView().findViewById(R.id.followView).performClick();
        TestApp.waitFor(() -> !fans.getText().toString().equals(String.valueOf(before)));
        assertEquals(String.valueOf(before + 1), fans.getText().toString());
    }
}
