/*
 * Drives the app's own screens through AppLauncher routes against TutorBackend: opening a teacher
 * from a lesson overview, following them there, and unfollowing one reached from the favourites
 * list. The backend is started once for the class. Each test calls reset and signs in first,
 * because a follow made in one test would otherwise change the other's fan counts and favourites.
 * The MMKV shadow, with its package instrumented, stands in for that library's storage. Every step
 * waits on a visible change, such as children appearing, text filling or a count changing, because
 * the screens load asynchronously.
 */
package com.bramenia.tutor.module.teacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.bramenia.tutor.infra.activity.ReusingActivity;
import com.bramenia.tutor.module.moment.aspect2.FavoriteTeachersFragment;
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
import org.robolectric.shadows.ShadowActivity;

// Teachers: a teacher tapped on a lesson's overview opens the teacher's page, which the student
// follows; a teacher unfollowed on their page leaves the favourite teachers list.
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class TeacherDetailTest {

    @BeforeClass
    public static void backend() throws Exception {
        TutorBackend.startAndPointApp();
    }

    @Test
    public void aTeacherTappedOnTheOverviewOpensTheirPageWhereTheStudentFollows() throws Exception {
        // Clears follows made by the other test before this one reads a fan count.
        TutorBackend.reset();
        AppLauncher.signIn();
        LessonOverviewFragment overview = AppLauncher.open("tutor/lesson/detail?lessonId=5001", LessonOverviewFragment.class);
        ViewGroup teachers = overview.requireActivity().findViewById(R.id.teacherContainer);
        // The teacher rows are added after the overview loads, so the first click waits for at
        // least one.
        TestApp.waitFor(() -> teachers.getChildCount() > 0);
        teachers.getChildAt(0).performClick();
        // Finds the activity the click started and the TeacherDetailFragment it hosts.
        TeacherDetailFragment page = AppLauncher.startedPage(overview.requireActivity(), ReusingActivity.class,
                TeacherDetailFragment.class);

        TextView name = page.requireView().findViewById(R.id.nameView);
        TestApp.waitFor(() -> name.getText().length() > 0);
        assertEquals("王老师", name.getText().toString());
        TextView fans = page.requireView().findViewById(R.id.fansCountView);
        // Parsing fails the test if the count shown is not a plain integer.
        int before = Integer.parseInt(fans.getText().toString());

        page.requireView().findViewById(R.id.followView).performClick();
        // Waits for any change first, then checks that the change is exactly one more fan.
        TestApp.waitFor(() -> !fans.getText().toString().equals(String.valueOf(before)));
        assertEquals(String.valueOf(before + 1), fans.getText().toString());
    }

    @Test
    public void aTeacherUnfollowedOnTheirPageLeavesTheFavouriteTeachersList() throws Exception {
        TutorBackend.reset();
        AppLauncher.signIn();
        // The student follows the teacher on the teacher's page, as a link opens it.
        tapFollow(AppLauncher.open("tutor/teacher/detail?teacherId=9001", TeacherDetailFragment.class));

        FavoriteTeachersFragment favourites = AppLauncher.open("tutor/user/favoriteTeacher/list", FavoriteTeachersFragment.class);
        ListView list = favourites.requireView().findViewById(R.id.tutor_list);
        // The list counts header and footer views, so it has data only when its count exceeds
        // them.
        TestApp.waitFor(() -> list.isShown() && list.getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount());
        // Item positions include headers, so the first teacher row sits at getHeaderViewsCount().
        list.performItemClick(null, list.getHeaderViewsCount(), 0);
        Activity host = favourites.requireActivity();
        // Peek leaves the started intent queued for startedPage below, while keeping the request
        // for receiveResult later.
        ShadowActivity.IntentForResult opened = shadowOf(host).peekNextStartedActivityForResult();
        TeacherDetailFragment page = AppLauncher.startedPage(host, ReusingActivity.class, TeacherDetailFragment.class);
        // The teacher was followed above, so this tap unfollows them.
        tapFollow(page);

        // Back on the list, the page's result has it load again: the teacher is gone.
        shadowOf(host).receiveResult(opened.intent, shadowOf(page.requireActivity()).getResultCode(),
                shadowOf(page.requireActivity()).getResultIntent());
        View empty = favourites.requireView().findViewById(R.id.tutor_empty);
        TestApp.waitFor(empty::isShown);
        assertTrue(empty.isShown());
    }

    /** Taps the page's follow button once the teacher shows; waits for the fans count to follow. */
    private static void tapFollow(TeacherDetailFragment page) throws InterruptedException {
        TextView fans = page.requireView().findViewById(R.id.fansCountView);
        // Waiting for the count means the tap lands after the teacher has loaded and `before` is a
        // real value.
        TestApp.waitFor(() -> fans.getText().length() > 0);
        String before = fans.getText().toString();
        page.requireView().findViewById(R.id.followView).performClick();
        TestApp.waitFor(() -> !fans.getText().toString().equals(before));
    }
}
