/*
 * Ordered list of per-api HttpTaskResult entries; each add method appends, so an entry's index is
 * its position in add order, which the request classes use to match results to apis.
 */
package com.vallenix.android.tutorcommon.network.api;

import com.vallenix.android.tutorcommon.exception.ApiException;
import com.vallenix.android.tutorcommon.exception.RequestAbortedException;
import com.vallenix.android.tutorcommon.network.http.HttpTaskResult;

import java.util.ArrayList;
import java.util.List;

public class WebRequestResult {
    private List<HttpTaskResult<Object>> httpResults = new ArrayList<HttpTaskResult<Object>>();

    public void addHttpResult(HttpTaskResult<Object> httpTaskResult) {
        httpResults.add(httpTaskResult);
    }

    public void addResult(Object result) {
        httpResults.add(new HttpTaskResult<Object>(result));
    }

    public void addException(ApiException e) {
        httpResults.add(new HttpTaskResult<Object>(e));
    }

    public void addAbortException(RequestAbortedException e) {
        httpResults.add(new HttpTaskResult<Object>(e));
    }

    /**
     * Returns the internal list itself, not a copy.
     */
    public List<HttpTaskResult<Object>> getHttpResults() {
        return httpResults;
    }

    /**
     * Throws IndexOutOfBoundsException when i is below 0 or not less than the size.
     */
    public HttpTaskResult<Object> getHttpResult(int i) {
        return httpResults.get(i);
    }

    public Object getResult(int i) {
        return getHttpResult(i).result;
    }
}
