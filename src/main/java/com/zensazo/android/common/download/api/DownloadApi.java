/*
 * Builds Retrofit calls that GET an arbitrary URL with a Range header and return the raw response
 * body wrapped in ApiCall.
 */
package com.zensazo.android.common.download.api;

import com.zensazo.android.common.ape.constant.ApeConstants;
import com.zensazo.android.common.network.api.BaseApi;
import com.zensazo.android.common.network.api.ServiceFactory;
import com.zensazo.android.common.network.data.ApiCall;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Url;

public class DownloadApi implements BaseApi {

    private static DownloadService downloadService = (new ServiceFactory())
            .create(DownloadService.class, getUnusedUrl());

    private static String getUnusedUrl() {
        String unused = "localhost";
        return ApeConstants.URL_PREFIX + unused;
    }

    private interface DownloadService {
        @GET
        Call<ResponseBody> download(@Header("Range") String range, @Url String url);
    }

    /**
     * downloadRange is sent as the Range header, for example bytes=1024- to continue from byte
     * 1024; Retrofit leaves the header out when the value is null.
     */
    public static ApiCall<ResponseBody> buildDownloadCall(String downloadRange, String url) {
        return new ApiCall<>(downloadService.download(downloadRange, url));
    }
}
