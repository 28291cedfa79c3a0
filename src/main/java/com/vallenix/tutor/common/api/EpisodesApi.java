/*
 * Builds requests for episode data: a paged list and a single episode looked up by id. Each method
 * fills RequestParams, builds the path with UrlBuilder and passes both, with the caller's
 * callback, to the inherited request call, returning its ApiRequest.
 */
package com.vallenix.tutor.common.api;

import android.text.TextUtils;

import unnamed.ApiCallback;
import unnamed.ApiConfig;
import unnamed.ApiRequest;
import unnamed.ApiResponse;
import unnamed.BaseApi;
import unnamed.RequestParams;
import unnamed.UrlBuilder;

/**
 * 讲次相关接口。
 *
 */
public class EpisodesApi extends BaseApi {
    // 讲次相关的图片url模板。
    public static String imageUrlFormat = "http://cdn.example/android/chuzhong/images/%s?width=140&height=200";

    public EpisodesApi(ApiConfig config) {
        super(config);
    }

    /**
     * 获取讲次列表。
     */
    public final ApiRequest getEpisodes(String cursor, String filter, ApiCallback<ApiResponse> callback) {
        RequestParams requestParams = RequestParams.create().put("filter", filter).put("limit", 20);
        // The cursor is sent only when non-empty, so a null or empty cursor asks for the first
        // page; filter and the page size of 20 are always sent.
        if (!TextUtils.isEmpty(cursor)) {
            requestParams.put("startCursor", cursor);
        }
        return request(0, UrlBuilder.build("episodes"), requestParams, callback);
    }

    /**
     * 获取讲次信息
     */
    public final ApiRequest getEpisode(int episodeId, ApiCallback<ApiResponse> callback) {
        RequestParams requestParams = RequestParams.create();
        return request(0,
                UrlBuilder.build("episodes", episodeId),
                requestParams, callback);
    }
}
