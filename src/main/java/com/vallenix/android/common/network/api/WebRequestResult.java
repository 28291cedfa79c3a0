/*
 * Holds one HttpTaskResult per api, in the order they were added, so index i lines up with the
 * i-th api of the request that filled it.
 */
package com.vallenix.android.common.network.api;

import com.vallenix.android.common.exception.ApiException;
import com.vallenix.android.common.exception.RequestAbortedException;
import com.vallenix.android.common.network.http.HttpTaskResult;

import java.util.ArrayList;
import java.util.List;

/**
 * web请求的结果
 *
 */
public class WebRequestResult {

    private List<HttpTaskResult<Object>> httpResults = new ArrayList<HttpTaskResult<Object>>();

    public void addHttpResult(HttpTaskResult<Object> result) {
        httpResults.add(result);
    }

    public void addResult(Object result) {
        httpResults.add(new HttpTaskResult<Object>(result));
    }

    public void addException(ApiException ex) {
        httpResults.add(new HttpTaskResult<Object>(ex));
    }

    public void addAbortException(RequestAbortedException ex) {
        httpResults.add(new HttpTaskResult<Object>(ex));
    }

    /**
     * 获取异步请求的结果列表
     *
     * @return 异步请求的结果列表
     */
    public List<HttpTaskResult<Object>> getHttpResults() {
        // Returns the backing list itself, so changes made by callers show up in this result.
        return httpResults;
    }

    public HttpTaskResult<Object> getHttpResult(int index) {
        return httpResults.get(index);
    }

    /**
     * 获取第index个异步请求的结果
     *
     * @param index 序号
     * @return 第index个异步请求的结果
     */
    public Object getResult(int index) {
        // An index past the end throws IndexOutOfBoundsException from the list.
        return getHttpResult(index).result;
    }

}
