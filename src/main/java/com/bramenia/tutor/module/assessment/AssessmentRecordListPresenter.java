/*
 * Drives the record list through one network call. load shows the loading state, fetches through
 * AssessmentApi and parses the JSON data into records. It then filters them, passes them to
 * api.saveRecords and shows them, the empty state or the error state on whichever view is still
 * attached. Each view call is guarded because the view may detach while the request runs, and the
 * callback hears the outcome either way. convertToItems turns the kept records into the subject
 * rows.
 */
package com.bramenia.tutor.module.assessment;

import android.os.Bundle;

import com.android.volley.Request;
import com.google.gson.reflect.TypeToken;
import com.bramenia.android.common.helper.GsonHelper;
import com.bramenia.tutor.infra.api.base.ApiClient;
import com.bramenia.tutor.infra.api.base.ApiResponse;
import com.bramenia.tutor.infra.api.base.NetApiException;
import com.bramenia.tutor.infra.api.callback.RequestCallback;
import com.bramenia.tutor.model.common.Subject;
import com.bramenia.tutor.module.assessment.model.AssessmentRecord;
import com.bramenia.tutor.module.assessment.service.AssessmentApi;
import com.vallenix.tutor.base.mvp.singlerequest.SingleRequestContract;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the current student's assessment records for the record list: the records that name a
 * subject and hold items are cached through the API (AssessmentHelper, read back by the per-subject
 * item list) and handed to the view.
 */
class AssessmentRecordListPresenter implements SingleRequestContract.Presenter<List<AssessmentRecord>> {

    /**
     * Supplies both the request and saveRecords; the presenter keeps no records of its own.
     */
    private final AssessmentApi api;
    private SingleRequestContract.View<List<AssessmentRecord>> view;

    AssessmentRecordListPresenter(AssessmentApi api) {
        this.api = api;
    }

    @Override
    public void attachView(SingleRequestContract.View<List<AssessmentRecord>> view) {
        // One view at a time; attaching replaces the previous one.
        this.view = view;
    }

    @Override
    public void detachView(SingleRequestContract.View<List<AssessmentRecord>> view) {
        if (this.view == view) {
            this.view = null;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Nothing to keep: the records are cached by AssessmentHelper and loaded again.
    }

    @Override
    public void restoreSavedInstance(Bundle savedInstanceState) {
    }

    @Override
    public void load(final RequestCallback callback) {
        if (view != null) {
            view.showLoading();
        }
        api.fetchAssessmentRecords(new ApiClient.ResultListener<ApiResponse>() {
            @Override
            public void onSuccess2(Request<ApiResponse> request, ApiResponse response) {
                // A null response gives a null list, which filterRecords turns into an empty one,
                // so the view then shows the empty state.
                List<AssessmentRecord> parsed = response == null ? null
                        : GsonHelper.<AssessmentRecord>fromJsonList(response.data, new TypeToken<List<AssessmentRecord>>() {}.getType());
                List<AssessmentRecord> records = filterRecords(parsed);
                // Called on every success, even when nothing was kept, so an empty list is passed
                // too.
                api.saveRecords(records);
                if (view != null) {
                    if (records.isEmpty()) {
                        view.showEmpty();
                    } else {
                        view.render(records);
                        view.showContent();
                    }
                }
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onFailure(Request<ApiResponse> request, NetApiException exception) {
                if (view != null) {
                    view.showError();
                }
                if (callback != null) {
                    callback.onFailure(exception);
                }
            }
        });
    }

    /**
     * Keeps the records that name a subject and hold at least one item; never returns null.
     */
    private static List<AssessmentRecord> filterRecords(List<AssessmentRecord> records) {
        // Example: [A with a subject and two items, B without a subject, C with a subject but no
        // items, null] gives [A].
        List<AssessmentRecord> result = new ArrayList<>();
        if (records == null) {
            return result;
        }
        for (AssessmentRecord record : records) {
            if (record != null && record.getSubject() != null
                    && record.getItems() != null && !record.getItems().isEmpty()) {
                result.add(record);
            }
        }
        return result;
    }

    /**
     * The list rows are the records' subjects, in the records' order.
     */
    List<Subject> convertToItems(List<AssessmentRecord> records) {
        // One subject per record, in the same order, so row i is the subject of records.get(i). A
        // null list gives an empty list.
        List<Subject> subjects = new ArrayList<>();
        if (records != null) {
            for (AssessmentRecord record : records) {
                subjects.add(record.getSubject());
            }
        }
        return subjects;
    }
}
