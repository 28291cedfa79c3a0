/*
 * Calls the my-course Retrofit service against the test backend and reads the parsed products.
 * Separately, it drives MultiLevelFilter through a selection and a reset. The service is rebuilt
 * before each test once the app and backend have started. Each suspend call runs to completion on
 * the test thread through runBlocking.
 */
package com.bramenia.tutor.module.mycourse.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.bramenia.tutor.infra.api.retrofit.RetrofitClient;
import com.bramenia.tutor.infra.filter.model.FilterEntry;
import com.bramenia.tutor.infra.filter.model.FilterOption;
import com.bramenia.tutor.infra.filter.model.MultiLevelFilter;
import com.bramenia.tutor.infra.network.retrofit.ListEnvelope;
import com.bramenia.tutor.model.common.lesson.LessonCategory;
import com.bramenia.tutor.module.mycourse.model.LessonProductListItem;
import com.bramenia.tutor.module.mycourse.model.UserOperateAuthority;
import com.zensazo.tutor.TestApp;

import java.util.List;
import java.util.Map;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

// My courses: the student's lesson products (LessonProductListService, as the my-course
// repository creates it, against the backend's products): the mentor's list, one lesson's
// product card, and whether the student gets the mentor's view.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MyCoursesTest {

    /**
     * Rebuilt in start() before every test, so no test reuses another test's instance.
     */
    private LessonProductListService service;

    @Before
    public void start() throws Exception {
        TestApp.startWithBackend();
        // Created only after startWithBackend, so the Retrofit instance is made once the backend
        // is up.
        service = RetrofitClient.INSTANCE.createRetrofit().create(LessonProductListService.class);
    }

    @Test
    public void theStudentsCourseCardsAreListedAndReadAsTheirLessons() throws Exception {
        // In Java each suspend method takes its continuation as a last parameter, so the lambda
        // hands runBlocking's continuation through. runBlocking then blocks until the response
        // arrives. The arguments here are null, 20 and an empty map.
        ListEnvelope<LessonProductListItem> mentorList = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> service.getMentorProductList(null, 20, Map.of(), cont));
        assertEquals("only products the mentor sees", 1, mentorList.getList().size());
        LessonProductListItem system = mentorList.getList().get(0);
        assertEquals(5001, system.getLessonId());
        assertEquals(7001, system.getProductId());
        assertEquals(LessonCategory.systemic, system.getLessonCategory());
        assertTrue(system.isTeamSale());
        // The single product is the whole list, so no further page is offered.
        assertFalse(mentorList.hasMore());

        LessonProductListItem finished = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> service.getLessonProduct(4801, cont));
        assertEquals(6801, finished.getProductId());
        // Lesson 4801 is fetched on its own by id and comes back finished.
        assertTrue(finished.getFinished());
        assertFalse("a lesson sold alone is no team sale", finished.isTeamSale());
        // Its category reads as unknown, unlike the systemic category of the product above.
        assertEquals(LessonCategory.unknown, finished.getLessonCategory());

        UserOperateAuthority authority = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> service.getUserOperateAuthority(cont));
        // The student is not given the mentor's view, even though the mentor list above still
        // returned a product.
        assertFalse(authority.getMentorView());
    }

    @Test
    public void resettingTheFilterAfterTheFirstChoiceRuledOutTheSecondsDefaultDoesNotCrash() {
        // The second filter's default (id 0) goes only with the first filter's default; picking 数学 disables it.
        FilterOption all = new FilterOption(0, "全部", "");
        FilterOption math = new FilterOption(1, "数学", "1");
        FilterOption anyGrade = new FilterOption(0, "全部", "");
        FilterEntry subject = new FilterEntry(Map.of(), "科目", "subject", List.of(all, math));
        FilterEntry grade = new FilterEntry(Map.of(0, List.of(0), 2, List.of(0, 1)), "年级", "grade",
                List.of(anyGrade, new FilterOption(2, "初一", "2")));
        MultiLevelFilter filter = new MultiLevelFilter(List.of(subject, grade));
        // Select 数学 by hand, then let propagateSelection(subject) update the filter from that
        // choice before the reset.
        all.setSelected(false);
        math.setSelected(true);
        filter.propagateSelection(subject);

        // The reset has to finish without throwing. Afterwards the subject is back on 全部 and 数学 is
        // cleared, while the grade's 全部 stays unselected.
        filter.resetAllOptions();
        assertTrue(all.getSelected());
        assertFalse(math.getSelected());
        assertFalse(anyGrade.getSelected());
    }
}
