/*
 * Checks the assessment-records path. Records are fetched through AssessmentApiImpl into a parsed
 * list and handed to saveRecords. They are then read back per subject through AssessmentHelper,
 * which sees the state kept by the api and cleared by AssessmentMediatorImpl. Each save replaces
 * what the previous one kept, and the mediator's run clears it, so the order of calls within a
 * test matters.
 */
package com.bramenia.tutor.module.assessment.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.android.volley.Request;
import com.bramenia.tutor.infra.api.base.ApiClient;
import com.bramenia.tutor.infra.api.base.ApiLogger;
import com.bramenia.tutor.infra.api.base.ApiResponse;
import com.bramenia.tutor.infra.api.base.NetApiException;
import com.bramenia.tutor.infra.api.helper.JsonHelper;
import com.bramenia.tutor.module.assessment.helper.AssessmentHelper;
import com.bramenia.tutor.module.assessment.mediator.AssessmentMediatorImpl;
import com.bramenia.tutor.module.assessment.model.AssessmentRecord;
import com.bramenia.tutor.module.assessment.model.AssessmentRecordItem;
import com.google.gson.reflect.TypeToken;
import com.zensazo.tutor.TestApp;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

// Assessment: the student's assessment records fetched (AssessmentApiImpl against the backend's
// records), kept by subject (saveRecords / AssessmentHelper) and dropped again by the mediator's
// action; which report each record opens.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AssessmentRecordsTest {

    /**
     * One api instance serves each test both to fetch and to save the records.
     */
    private final AssessmentApiImpl api = new AssessmentApiImpl(ApiLogger.getInstance());

    @Before
    public void start() throws Exception {
        TestApp.startWithBackend();
    }

    private List<AssessmentRecord> fetch() throws InterruptedException {
        // Holds the parsed list on success or the NetApiException on failure, so the wait ends
        // either way.
        AtomicReference<Object> result = new AtomicReference<>();
        api.fetchAssessmentRecords(new ApiClient.ResultListener<ApiResponse>() {
            @Override
            public void onSuccess2(Request<ApiResponse> request, ApiResponse response) {
                // The response is parsed as a list of AssessmentRecord through Gson's TypeToken,
                // which keeps the generic element type at runtime.
                result.set(JsonHelper.parseList(response, new TypeToken<List<AssessmentRecord>>() { }.getType()));
            }

            @Override
            public void onFailure(Request<ApiResponse> request, NetApiException e) {
                result.set(e);
            }
        });
        TestApp.waitFor(() -> result.get() != null);
        // A failure becomes an AssertionError carrying the code, so the test stops here instead of
        // failing later on a cast.
        if (result.get() instanceof NetApiException) {
            throw new AssertionError("fetch failed: " + ((NetApiException) result.get()).code);
        }
        @SuppressWarnings("unchecked")
        List<AssessmentRecord> records = (List<AssessmentRecord>) result.get();
        return records;
    }

    @Test
    public void fetchedRecordsAreKeptBySubjectAndOpenTheirReport() throws Exception {
        List<AssessmentRecord> records = fetch();
        assertEquals(2, records.size());
        // The two fetched records yield three items in all: two under subject 2 and one under
        // subject 3.
        api.saveRecords(records);

        List<AssessmentRecordItem> math = AssessmentHelper.getItemsBySubject(2);
        assertNotNull(math);
        assertEquals(2, math.size());
        assertEquals("初一数学入学测评", math.get(0).getName());
        // The in-app report is preferred; without one (empty or absent) the web report opens.
        assertEquals("native://tutor/webview?url=https%3A%2F%2Ftutor.webapp.example%2Fassessment%2Freport%2F5101", math.get(0).getReportEntry());
        assertEquals("https://tutor.webapp.example/assessment/report/5102", math.get(1).getReportEntry());
        List<AssessmentRecordItem> english = AssessmentHelper.getItemsBySubject(3);
        assertEquals(1, english.size());
        assertEquals("https://tutor.webapp.example/assessment/report/5201", english.get(0).getReportEntry());

        assertNull("no records for a subject never assessed", AssessmentHelper.getItemsBySubject(7));
    }

    @Test
    public void savingReplacesTheKeptRecordsAndTheMediatorDropsThem() throws Exception {
        List<AssessmentRecord> records = fetch();
        api.saveRecords(records);
        // subList(1, 2) holds only the second record, which carries the subject 3 item; the
        // subject 2 items are gone afterwards, so a save replaces rather than merges.
        api.saveRecords(records.subList(1, 2));
        assertNull("math was not in the last save", AssessmentHelper.getItemsBySubject(2));
        assertEquals(1, AssessmentHelper.getItemsBySubject(3).size());

        // Running the mediator's action clears the kept records, so subject 3 reads back null as
        // well.
        new AssessmentMediatorImpl().run();
        assertNull(AssessmentHelper.getItemsBySubject(3));
    }
}
