/*
 * Follows and unfollows teachers through TeacherFavoriteApi and reads the student's followed
 * teachers through StudentProfileApi, both against the backend. call() wraps any one request: the
 * Call lambda supplies the listener, the test thread waits until it answers, and a failure becomes
 * an AssertionError with the code. Two teachers are followed with different categories. The list
 * then holds both, most recent follow first, each with its own category. After the later one is
 * removed, only the other remains.
 */
package com.bramenia.tutor.module.teacher.base.api;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.android.volley.Request;
import com.bramenia.tutor.infra.api.base.ApiClient;
import com.bramenia.tutor.infra.api.base.ApiLogger;
import com.bramenia.tutor.infra.api.base.ApiResponse;
import com.bramenia.tutor.infra.api.base.NetApiException;
import com.bramenia.tutor.infra.api.helper.JsonHelper;
import com.bramenia.tutor.model.common.teacher.TeacherCategory;
import com.bramenia.tutor.module.moment.api.StudentProfileApi;
import com.bramenia.tutor.module.teacher.model.TeacherFavorite;
import com.google.gson.reflect.TypeToken;
import com.zensazo.tutor.TestApp;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

// Teachers: following and unfollowing a teacher (TeacherFavoriteApi, as the teacher page's follow
// button calls it) and the student's followed teachers (StudentProfileApi, as the favourites list
// asks for them), against the backend's teachers.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FavoriteTeachersTest {

    /**
     * A new API object per test, since JUnit makes a new instance for each test.
     */
    private final TeacherFavoriteApi favorites = new TeacherFavoriteApi(ApiLogger.getInstance());

    @Before
    public void start() throws Exception {
        TestApp.startWithBackend();
    }

    /** One API call, given the listener. */
    private interface Call {
        /**
         * Lets each test pass its request as a lambda that receives the shared listener.
         */
        void send(ApiClient.ResultListener<ApiResponse> listener);
    }

    /** Waits for the call; its response, or fails with the error's code. */
    private static ApiResponse call(Call call) throws InterruptedException {
        AtomicReference<Object> result = new AtomicReference<>();
        call.send(new ApiClient.ResultListener<ApiResponse>() {
            @Override
            public void onSuccess2(Request<ApiResponse> request, ApiResponse response) {
                result.set(response);
            }

            @Override
            public void onFailure(Request<ApiResponse> request, NetApiException e) {
                result.set(e);
            }
        });
        TestApp.waitFor(() -> result.get() != null);
        // Failure is checked before the cast, so the cast only ever sees an ApiResponse.
        if (result.get() instanceof NetApiException) {
            throw new AssertionError("call failed: " + ((NetApiException) result.get()).code);
        }
        return (ApiResponse) result.get();
    }

    private static List<TeacherFavorite> followed() throws InterruptedException {
        // A null cursor with a page size of 20 asks for the first page of followed teachers.
        ApiResponse page = call(l -> new StudentProfileApi(ApiLogger.getInstance()).getFavoriteTeachers(null, 20, l));
        // The followed teachers are in the list field of the response data.
        return JsonHelper.parseListField(page.data, new TypeToken<List<TeacherFavorite>>() { }.getType());
    }

    @Test
    public void aFollowedTeacherIsListedUntilUnfollowed() throws Exception {
        call(l -> favorites.addFavoriteTeacher(9001, TeacherCategory.LESSON, l));
        call(l -> favorites.addFavoriteTeacher(9002, TeacherCategory.TUTORIAL, l));

        List<TeacherFavorite> both = followed();
        assertEquals(2, both.size());
        // Index 0 is 9002, the teacher followed second, so the list runs from the most recent
        // follow.
        TeacherFavorite latest = both.get(0);
        assertEquals(9002, latest.getId());
        assertEquals("李老师", latest.getNickname());
        assertEquals(TeacherCategory.TUTORIAL, latest.getTeacherCategory());
        assertEquals(TeacherCategory.LESSON, both.get(1).getTeacherCategory());

        // Removes with the same category it was added under.
        call(l -> favorites.removeFavoriteTeacher(9002, TeacherCategory.TUTORIAL, l));
        List<TeacherFavorite> left = followed();
        assertEquals(1, left.size());
        assertEquals(9001, left.get(0).getId());
    }
}
