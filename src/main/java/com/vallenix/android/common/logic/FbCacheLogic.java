/*
 * Declares the cache-check step that subclasses run after an API call.
 */
package com.vallenix.android.common.logic;

import com.vallenix.android.common.network.api.AbstractApi;

import org.apache.http.HttpResponse;

abstract public class FbCacheLogic extends FbLogic {
    abstract public void checkCourseCacheAfterApi(int key, AbstractApi apiRequest, HttpResponse httpResp, Object apiData);
}
