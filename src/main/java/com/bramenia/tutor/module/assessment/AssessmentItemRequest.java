/*
 * Serves one subject's items to a SingleRequestContract view without a network call. load runs
 * synchronously: it reads the items for subjectId from AssessmentHelper, shows them or the empty
 * state on the attached view, then reports success to the callback.
 */
package com.bramenia.tutor.module.assessment;

import android.os.Bundle;

import com.bramenia.tutor.infra.api.callback.RequestCallback;
import com.bramenia.tutor.module.assessment.helper.AssessmentHelper;
import com.bramenia.tutor.module.assessment.model.AssessmentRecordItem;
import com.vallenix.tutor.base.mvp.singlerequest.SingleRequestContract;

import java.util.List;

/**
 * The assessment items of one subject, read from the records that the record list cached through
 * AssessmentHelper; no request goes out.
 */
class AssessmentItemRequest implements SingleRequestContract.Presenter<List<AssessmentRecordItem>> {

    /**
     * Fixed at construction; every load reads the items of this subject.
     */
    private final int subjectId;
    private SingleRequestContract.View<List<AssessmentRecordItem>> view;

    AssessmentItemRequest(int subjectId) {
        this.subjectId = subjectId;
    }

    @Override
    public void attachView(SingleRequestContract.View<List<AssessmentRecordItem>> view) {
        this.view = view;
    }

    @Override
    public void detachView(SingleRequestContract.View<List<AssessmentRecordItem>> view) {
        // Only the attached view can detach itself; detaching any other view leaves the current
        // one in place.
        if (this.view == view) {
            this.view = null;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Nothing to keep: the items are read from the cache again.
    }

    @Override
    public void restoreSavedInstance(Bundle savedInstanceState) {
    }

    /**
     * There is no loading state and no failure path. Null or empty items show the empty state;
     * anything else is rendered before showContent. The callback's onSuccess runs even when no
     * view is attached.
     */
    @Override
    public void load(RequestCallback callback) {
        List<AssessmentRecordItem> items = AssessmentHelper.getItemsBySubject(subjectId);
        if (view != null) {
            if (items == null || items.isEmpty()) {
                view.showEmpty();
            } else {
                view.render(items);
                view.showContent();
            }
        }
        if (callback != null) {
            callback.onSuccess();
        }
    }
}
