/*
 * Tests the lesson overview, first through LessonOverviewApi directly and then through the app's
 * route from a courses-list tap. load hands a recording callback to the API and polls until its
 * finish flag is set, then returns what success or error stored. tapInCoursesList registers
 * routes, gives the event log its client, hosts a bare list fragment and routes a lesson item
 * through LessonItemRouter. It then builds the activity the route started, so the tests read the
 * real overview screen and its important-info popup.
 */
package com.bramenia.tutor.module.lessonoverview.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.bramenia.android.common.helper.GsonHelper;
import com.bramenia.android.mediator.ServiceLocator;
import com.bramenia.tutor.infra.network.domainretry.DomainManager;
import com.bramenia.tutor.infra.api.retrofit.ApiCallback;
import com.bramenia.tutor.infra.api.retrofit.ApiError2;
import com.bramenia.tutor.model.common.lesson.Lesson;
import com.bramenia.tutor.model.common.lesson.LessonCategory;
import com.bramenia.tutor.model.common.lesson.LessonListItem;
import com.bramenia.tutor.infra.fragment.BaseFragment;
import com.bramenia.tutor.module.lessonlist.base.home.LessonItemRouter;
import com.bramenia.tutor.module.lessonoverview.R;
import com.bramenia.tutor.module.lessonoverview.overview.LessonOverviewFragment;
import com.bramenia.tutor.module.route.RouteRegistry;
import com.zensazo.tutor.TestApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

// Lesson overview: a lesson's overview page loading its lesson (LessonOverviewApi, as the overview
// presenter calls it, against the backend's lessons), and the error that a missing lesson gives.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LessonOverviewTest {

    /** What the overview's callback was told. */
    static final class Result extends ApiCallback<Lesson> {
        /**
         * The fields are volatile because the callback may run on another thread while the test
         * thread polls them.
         */
        volatile Lesson lesson;
        volatile ApiError2 error;
        volatile boolean finished;

        @Override public void onSuccess(Lesson data) { lesson = data; }
        @Override public void onError(ApiError2 apiError) { error = apiError; }
        /**
         * load waits on this flag alone, so it has to be set after either success or error.
         */
        @Override public void onFinish() { finished = true; }
    }

    @Before
    public void start() throws Exception {
        TestApp.startWithBackend();
    }

    /**
     * Each call uses a new callback, so results never carry over between loads.
     */
    private static Result load(int lessonId) throws InterruptedException {
        Result result = new Result();
        new LessonOverviewApi("overview").loadLesson(lessonId, 0, 7, "", result);
        TestApp.waitFor(() -> result.finished);
        return result;
    }

    @Test
    public void theOverviewShowsTheLessonWithItsTeachersAndWhetherItIsBought() throws Exception {
        Result result = load(5001);
        // No error was reported, so the lesson field holds the success value.
        assertNull(result.error);
        Lesson lesson = result.lesson;
        assertEquals("初一数学暑期系统班", lesson.getName());
        assertEquals(LessonCategory.systemic, lesson.getCategory());
        assertEquals("数学", lesson.getSubject().getName());
        assertEquals(9001, lesson.getTeachers().get(0).getId());
        // The message says why the flag is expected to be true: the signed-in student holds the
        // lesson's product.
        assertTrue("the student holds its product", lesson.isPurchased());
    }

    @Test
    public void aMissingLessonReachesTheOverviewAsAnErrorWithTheServersMessage() throws Exception {
        Result result = load(5999);
        assertNull(result.lesson);
        // The error keeps the HTTP status and the server's message text.
        assertEquals(404, result.error.getResponseCode());
        assertEquals("no lesson 5999", result.error.getMessage());
    }

    /** The courses list's host fragment (only its place in an activity matters here). */
    public static class ListHost extends BaseFragment {
        /**
         * Any layout will do here; the list fragment only has to exist in an activity for the
         * router to start from it.
         */
        @Override
        protected int getLayoutId() {
            return android.R.layout.simple_list_item_1;
        }
    }

    /** Taps the lesson in the courses list; answers the screen that opens. */
    private static FragmentActivity tapInCoursesList(int lessonId) throws Exception {
        // Routes are registered before routing, or the lesson link opens no screen.
        RouteRegistry.registerRoutes();
        // As the app's domain setup does: the event log (frog) gets its client.
        ServiceLocator.getLogSink().log(RuntimeEnvironment.getApplication(), DomainManager.getDomainSet().frogService);
        // A bare FragmentActivity hosts the list fragment.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ListHost list = new ListHost();
        // commitNow attaches the fragment at once, so the router can use it right away.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();

        // As the courses list does for a tapped lesson (its arguments from the lesson mediator, as
        // LessonBundleBuilder makes them): native://tutor/lesson/detail?lessonId=5001.
        Bundle args = ServiceLocator.getLessonBundleSource().buildBundle(3, 0);
        // The item is parsed from JSON holding only the id, so the route depends on nothing but
        // the lesson id.
        LessonItemRouter.route(list, GsonHelper.fromJson3("{\"id\":" + lessonId + "}", LessonListItem.class), args);
        Intent opened = Shadows.shadowOf(host).getNextStartedActivity();
        // A null here means the route started nothing.
        assertNotNull("the route opened a screen", opened);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> screenClass = (Class<? extends Activity>) Class.forName(opened.getComponent().getClassName());
        // The class named in the intent's component is built with that intent, so the screen gets
        // the route's arguments.
        return (FragmentActivity) Robolectric.buildActivity(screenClass, opened).setup().get();
    }

    @Test
    public void aLessonTappedInTheCoursesListOpensItsOverview() throws Exception {
        // Lesson 5001 is the lesson the backend serves in the direct load test above.
        FragmentActivity screen = tapInCoursesList(5001);

        // The overview of lesson 5001 is on screen and asks for its lesson; once it arrives, the
        // page leaves its loading state for the lesson's content.
        LessonOverviewFragment overview = (LessonOverviewFragment) screen.getSupportFragmentManager().getFragments().get(0);
        // The fragment list is read at index 0, so the overview must be the screen's first
        // fragment.
        assertEquals(5001, overview.requireArguments().getInt(LessonOverviewFragment.lessonIdArg));
        // "channel3" comes from the 3 passed to buildBundle in tapInCoursesList.
        assertEquals("channel3", overview.requireArguments().getString("keyfrom"));
        assertNotNull(screen.findViewById(R.id.tutor_list_view));
        // The lesson loads asynchronously, so the test polls until the content view is shown.
        TestApp.waitFor(() -> screen.findViewById(R.id.tutor_concrete_view).isShown());
        assertEquals("初一数学暑期系统班", ((android.widget.TextView) screen.findViewById(R.id.tutor_course_name)).getText().toString());
        // Once the content is shown, the loading view is hidden.
        assertFalse(screen.findViewById(R.id.tutor_loading).isShown());
    }

    // The overview's important-info bar names the lesson's notices (the backend's, by short title)
    // and opens them, each with its title and text.
    @Test
    public void theOverviewsImportantInfoShowsItsItems() throws Exception {
        // Lesson 5004 is the lesson whose backend data has notices.
        FragmentActivity screen = tapInCoursesList(5004);
        View bar = screen.findViewById(R.id.importantInfoContainer);
        // The bar appears only after the lesson loads, so the test polls for it.
        TestApp.waitFor(bar::isShown);
        // The short titles are joined with a middle dot between spaces.
        assertEquals("开课须知 · 退费规则", ((TextView) bar.findViewById(R.id.importantInfoTitleView)).getText().toString());
        bar.performClick();
        // The popup is taken from the application's shadow, which keeps the latest popup window
        // shown.
        PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue("the notices are shown", popup != null && popup.isShowing());
        ViewGroup items = popup.getContentView().findViewById(R.id.itemsContainer);
        // Two rows, one per notice, in the order the bar names them.
        assertEquals(2, items.getChildCount());
        assertEquals("开课须知", ((TextView) items.getChildAt(0).findViewById(R.id.itemTitleView)).getText().toString());
        assertEquals("开课前一天将寄出讲义，请在我的地址中填好收货地址。",
                ((TextView) items.getChildAt(0).findViewById(R.id.itemDescView)).getText().toString());
        // The second row shows the notice's full title, which differs from its short title in the
        // bar.
        assertEquals("退费说明", ((TextView) items.getChildAt(1).findViewById(R.id.itemTitleView)).getText().toString());
    }
}
