/*
 * Declares a Retrofit interface that downloads a raw body from a full URL passed on each call
 * through @Url.
 */
package com.vallenix.tutor.live.network.api;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

public class EngineLibsApi extends BaseApi{
    private interface EngineLibsService{
        @GET
        Call<ResponseBody> downloadEngineLibs(@Url String url);
    }
}
