/*
 * POST API that sends a prepared string to the frog URL from the URL constants with an empty form.
 * The body is gzip-compressed in onPreProcess, the response is decoded to null and API exceptions
 * are ignored. It implements the IExternalApi tag.
 */
package com.vallenix.android.tutorcommon.api;

import com.vallenix.android.tutorcommon.constant.FbConstHelper;
import com.vallenix.android.tutorcommon.constant.FbEmptyConst;
import com.vallenix.android.tutorcommon.exception.ApiException;
import com.vallenix.android.tutorcommon.network.api.AbsPostApi;
import com.vallenix.android.tutorcommon.util.HttpUtils;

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
        // 编辑post实体，进行gzip压缩
        HttpUtils.setGzipEntity((HttpPost) request, content);
    }

    @Override
    protected Void decodeResponse(HttpResponse response) {
        // 无返回数据
        return null;
    }

    @Override
    public void onApiException(ApiException apiException) {
        // 无返回数据

    }

    @Override
    protected String apiName() {
        return FrogApi.class.getSimpleName();
    }
}
