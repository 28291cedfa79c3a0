/*
 * Bridges each api's completion back to its BatchRequest by bumping the batch's shared
 * finishCount. Only onFinish does work; the other callbacks are empty and onHttpStatusException
 * returns false.
 */
package com.vallenix.android.tutorcommon.network.api;

import com.vallenix.android.tutorcommon.exception.ApiException;
import com.vallenix.android.tutorcommon.exception.HttpStatusException;
import com.vallenix.android.tutorcommon.network.api.callback.ApiCallback;

// Counts finished apis and finishes the batch once all of them are done.
class FinishCounterCallback implements ApiCallback {
    final BatchRequest batchRequest;

    FinishCounterCallback(BatchRequest batchRequest) {
        this.batchRequest = batchRequest;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onFinish() {
        batchRequest.finishCount++;
        // With three apis, the third onFinish makes the count 3 and finishes the batch; because
        // the test is >=, any later onFinish calls finish it again.
        if (batchRequest.finishCount >= batchRequest.apis.size()) {
            batchRequest.onFinish();
        }
    }

    @Override
    public void afterDecode(Object data) {

    }

    @Override
    public void onSuccess(Object data) {

    }

    @Override
    public void onFailed(ApiException exception) {

    }

    @Override
    public boolean onHttpStatusException(HttpStatusException exception) {
        return false;
    }
}
