/*
 * Opens the my-courses calendar from the home screen and checks it against the backend's seed
 * lessons. dayWithClasses walks the view tree for the first shown day cell whose schedule has
 * classes. Finding one is also the sign that the calendar's body has been inflated and filled. The
 * student test taps such a day, matches the agenda list against that day's schedule, then opens a
 * class. The mentor test launches the calendar in mentor mode and fails the student's
 * lesson-detail call, so a title that still loads shows the page took its data from other calls.
 */
package com.bramenia.tutor.module.mycourse.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.bramenia.tutor.infra.activity.ReusingActivity;
import com.bramenia.tutor.infra.calendar.DailyCellView;
import com.bramenia.tutor.module.lessonhome.LessonHomeFragment;
import com.bramenia.tutor.module.mycourse.home.HomeAspect;
import com.zensazo.tutor.AppLauncher;
import com.zensazo.tutor.R;
import com.zensazo.tutor.ShadowMMKV;
import com.zensazo.tutor.TestApp;
import com.zensazo.tutor.backend.TutorBackend;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

// My courses: the tab's calendar lists the student's classes of a chosen day, each opening its
// lesson's home; a mentor's calendar opens the lesson's home as the mentor sees it.
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class CourseCalendarTest {

    @BeforeClass
    public static void backend() throws Exception {
        TutorBackend.startAndPointApp();
    }

    @Test
    public void theCalendarListsADaysClassesAndAClassOpensItsLessonHome() throws Exception {
        MyCourseCalendarFragment calendar = calendarWithItsDays();
        // The calendar opens on the first month of the student's lessons; its first day with classes
        // is tapped.
        View days = calendar.requireView();
        // The day's schedule is read before the tap, so the list's row count can be checked
        // against its agenda items.
        StudentDailySchedule day = (StudentDailySchedule) dayWithClasses(days).getDailySchedule();
        dayWithClasses(days).performClick();
        ListView episodes = calendar.requireView().findViewById(R.id.tutor_episodes_list);
        assertTrue(episodes.isShown());
        // The list has one row for each agenda item of the tapped day.
        assertEquals(day.agendaListItems.size(), episodes.getAdapter().getCount());
        // The first row's card gives the lesson id that the opened lesson home must carry.
        CalendarAgendaCard first = (CalendarAgendaCard) episodes.getAdapter().getItem(0);

        // A class of the day opens its lesson's home.
        episodes.performItemClick(episodes.getAdapter().getView(0, null, episodes), 0, 0);
        // Tapping row 0 launches the lesson home with that card's lesson id under LESSON_ID_KEY.
        LessonHomeFragment lessonHome = AppLauncher.startedPage(calendar.requireActivity(), ReusingActivity.class,
                LessonHomeFragment.class);
        assertEquals(first.getLessonId(), lessonHome.requireArguments().getInt(LessonHomeFragment.LESSON_ID_KEY));
    }

    @Test
    public void aMentorsCalendarOpensTheLessonHomeFromTheMentorsEndpoints() throws Throwable {
        Activity home = myCourses();
        // The calendar as the my-courses page opens it for a user who views lessons as a mentor.
        HomeAspect myCourses = FragmentManager.findFragment(home.findViewById(R.id.myCourseCalendar));
        myCourses.launch(MyCourseCalendarFragment.class, MyCourseCalendarFragment.createBundle(true));
        MyCourseCalendarFragment calendar = AppLauncher.startedPage(home, ReusingActivity.class,
                MyCourseCalendarFragment.class);
        View days = calendar.requireView();
        TestApp.waitFor(() -> dayWithClasses(days) != null);
        dayWithClasses(days).performClick();
        ListView episodes = calendar.requireView().findViewById(R.id.tutor_episodes_list);

        // The student's own lesson detail is down for its next call: the mentor's page does not ask it.
        TutorBackend.failNextCall("/tutor-student-episode/android/v2/lessons/5001/common");
        // Failing only the next call on the student's path means a title that still fills in came
        // from other calls.
        episodes.performItemClick(episodes.getAdapter().getView(0, null, episodes), 0, 0);
        LessonHomeFragment lessonHome = AppLauncher.startedPage(calendar.requireActivity(), ReusingActivity.class,
                LessonHomeFragment.class);
        TextView title = lessonHome.requireView().findViewById(R.id.lessonHomeTitle);
        // The title fills in only once the lesson has loaded.
        TestApp.waitFor(() -> title.getText().length() > 0);
        assertEquals("有理数与方程", title.getText().toString());
        // Clears the failure left armed, since that call was not made.
        TutorBackend.reset();
    }

    @Test
    public void onceTheCalendarHasComeItsTodayButtonShowsAndTakesTaps() throws Exception {
        MyCourseCalendarFragment calendar = calendarWithItsDays();
        // The today button is found by its text. It appears only in the body inflated after the
        // data arrives, which calendarWithItsDays has already waited for.
        View today = AppLauncher.shown(calendar.requireView(), calendar.getString(R.string.tutor_today));
        assertTrue(today.isEnabled());
    }

    /** The calendar as the my-courses page opens it, once its body (inflated when the data has come) shows days. */
    private static MyCourseCalendarFragment calendarWithItsDays() throws Exception {
        Activity home = myCourses();
        // A plain tap on the entry opens the calendar in its default mode.
        home.findViewById(R.id.myCourseCalendar).performClick();
        MyCourseCalendarFragment calendar = AppLauncher.startedPage(home, ReusingActivity.class,
                MyCourseCalendarFragment.class);
        View days = calendar.requireView();
        // Waiting for a day with classes covers both the late body and its data.
        TestApp.waitFor(() -> dayWithClasses(days) != null);
        return calendar;
    }

    /** The home screen of a signed-in student, on its my-courses tab. */
    private static Activity myCourses() throws Exception {
        TutorBackend.reset();
        AppLauncher.signIn();
        Activity home = AppLauncher.run(RuntimeEnvironment.getApplication());
        home.findViewById(R.id.tutor_tab_my_courses).performClick();
        // The tab's content arrives after the click, so the test waits for the entry view.
        TestApp.waitFor(() -> home.findViewById(R.id.myCourseCalendar) != null);
        return home;
    }

    /** The first day cell shown whose day has classes. */
    private static DailyCellView dayWithClasses(View view) {
        if (view instanceof DailyCellView) {
            DailyCellView cell = (DailyCellView) view;
            // A cell counts only if it is shown and its schedule has classes. Otherwise null lets
            // the search go on.
            return cell.isShown() && cell.getDailySchedule() != null && cell.getDailySchedule().hasSchedule() ? cell : null;
        }
        if (view instanceof ViewGroup) {
            // Depth-first in child order, so the match returned is the first such cell in
            // view-tree order.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                DailyCellView cell = dayWithClasses(((ViewGroup) view).getChildAt(i));
                if (cell != null) {
                    return cell;
                }
            }
        }
        return null;
    }
}
