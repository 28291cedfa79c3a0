/*
 * Pages through the student's system notifications with NotificationListApi and checks that each
 * page is asked for with the cursor the previous page returned. page() blocks until the listener
 * stores the response's data object or the failure, and it throws an AssertionError carrying the
 * code when the call fails. notifications() and ids() parse a page's list field into
 * SystemNotification objects and take their ids. With five notifications and a limit of 2, the
 * pages are 9005 and 9004, then 9003 and 9002, then 9001, after which the cursor is "0".
 */
package com.bramenia.tutor.module.systemnotification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.android.volley.Request;
import com.bramenia.tutor.infra.api.base.ApiClient;
import com.bramenia.tutor.infra.api.base.ApiLogger;
import com.bramenia.tutor.infra.api.base.ApiResponse;
import com.bramenia.tutor.infra.api.base.NetApiException;
import com.bramenia.tutor.infra.api.helper.JsonHelper;
import com.bramenia.tutor.module.systemnotification.api.NotificationListApi;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.zensazo.tutor.TestApp;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

// Notifications: the student's system notifications page by page (NotificationListApi against the
// backend's notifications, read as SystemNotification),
// each page asked for from the cursor where the last one ended.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NotificationListTest {

    @Before
    public void start() throws Exception {
        TestApp.startWithBackend();
    }

    /** One page's envelope (list and cursors), or the error. */
    private static JsonObject page(String cursor, int limit) throws InterruptedException {
        // Holds either the data object or the NetApiException; null means no answer yet.
        AtomicReference<Object> result = new AtomicReference<>();
        new NotificationListApi(ApiLogger.getInstance()).fetchNotifications(cursor, limit,
                new ApiClient.ResultListener<ApiResponse>() {
                    @Override
                    public void onSuccess2(Request<ApiResponse> request, ApiResponse response) {
                        result.set(response.data.getAsJsonObject());
                    }

                    @Override
                    public void onFailure(Request<ApiResponse> request, NetApiException e) {
                        result.set(e);
                    }
                });
        TestApp.waitFor(() -> result.get() != null);
        // A failure is turned into an AssertionError with the error code, so the cast below only
        // ever sees a JsonObject.
        if (result.get() instanceof NetApiException) {
            throw new AssertionError("fetch failed: " + ((NetApiException) result.get()).code);
        }
        return (JsonObject) result.get();
    }

    /** The page's notifications as the list screen reads them. */
    private static List<SystemNotification> notifications(JsonObject page) {
        // The anonymous TypeToken subclass keeps the generic element type, which parseListField
        // needs to build SystemNotification objects.
        return JsonHelper.parseListField(page, new TypeToken<List<SystemNotification>>() { }.getType());
    }

    private static List<Integer> ids(JsonObject page) {
        List<Integer> ids = new ArrayList<>();
        for (SystemNotification n : notifications(page)) {
            ids.add(n.getId());
        }
        return ids;
    }

    @Test
    public void notificationsArePagedFromTheNewestOnFromEachPagesCursor() throws Exception {
        // No cursor asks for the first page.
        JsonObject first = page(null, 2);
        // The first page starts from the newest notification, and the limit of 2 cuts it after
        // two.
        assertEquals(List.of(9005, 9004), ids(first));

        // The cursor is passed back exactly as the backend returned it, not built from ids.
        String cursor = first.get("endCursor").getAsString();
        JsonObject second = page(cursor, 2);
        assertEquals(List.of(9003, 9002), ids(second));
        // Only one notification is left, so the last page is shorter than the limit.
        JsonObject last = page(second.get("endCursor").getAsString(), 2);
        assertEquals(List.of(9001), ids(last));
        // The last page still returns an endCursor field, with the value "0".
        assertEquals("the last page has no further cursor", "0", last.get("endCursor").getAsString());
        // Parses the first page again to read one notification's fields, not just its id.
        SystemNotification newest = notifications(first).get(0);
        assertTrue(newest.getContent().contains("3002"));
        assertEquals(1765800000000L, newest.getCreatedTime());
    }
}
