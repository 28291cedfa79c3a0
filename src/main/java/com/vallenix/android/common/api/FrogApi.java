/*
 * Posts the given content to the frog URL from the URL constants, with an empty form and a body
 * set through HttpUtils.setGzipEntity. The response is not decoded, and API exceptions are
 * ignored.
 */
package com.vallenix.android.common.api;

import com.vallenix.android.common.constant.FbConstHelper;
import com.vallenix.android.common.constant.FbEmptyConst;
import com.vallenix.android.common.exception.ApiException;
import com.vallenix.android.common.network.api.AbsPostApi;
import com.vallenix.android.common.util.HttpUtils;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;

public class FrogApi extends AbsPostApi<FbEmptyConst.EMPTY_FORM, Void> implements IExternalApi {

    private String content;
    public FrogApi(String content) {
        super(FbConstHelper.getUrlConst().getFrogUrl(), FbEmptyConst.EMPTY_FORM_INSTANCE);
        this.content = content;
    }

    @Override
    protected void onPreProcess(HttpUriRequest request) {
        super.onPreProcess(request);
        // Runs after the base preprocessing. The cast relies on the request here being an
        // HttpPost.
        HttpUtils.setGzipEntity((HttpPost) request, content);
    }

    @Override
    protected Void decodeResponse(HttpResponse response) {
        // Nothing is read from the response, so callers always receive null.
        return null;
    }

    @Override
    public void onApiException(ApiException e) {

    }

    @Override
    protected String apiName() {
        return FrogApi.class.getSimpleName();
    }
}
