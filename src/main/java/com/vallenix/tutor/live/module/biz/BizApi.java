/*
 * Fetches biz content by type and name, trying the local replay cache for the given version first,
 * then the CDN URL, then the OSS URL. The async path hands a cached body to the callback through
 * an ImmediateCall. Otherwise it enqueues the CDN request, and on error enqueues the OSS request
 * with the caller's own callback. The sync path executes each request in turn and moves on when a
 * body comes back null. getBizText reads only the cache.
 */
package com.vallenix.tutor.live.module.biz;

import com.vallenix.tutor.live.helper.ReplayCache;
import com.vallenix.tutor.live.network.ApiError;
import com.vallenix.tutor.live.network.ImmediateCall;
import com.vallenix.tutor.live.network.RetryCallback;
import com.vallenix.tutor.live.network.api.ApiClient;
import com.vallenix.tutor.live.replay.ReplayDownloadHelper;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Url;

public class BizApi
{
    /**
     * Each instance builds its service from the shared Retrofit client, and every static method
     * creates a fresh BizApi per request.
     */
    private final BizService bizService = ApiClient.getRetrofit().create(BizService.class);

    private Call<ResponseBody> createBizCall(String url)
    {
        return bizService.fetchBiz(url);
    }

    public static void getBizAsync(final int type, final String name, final int version,
            final RetryCallback<ResponseBody> callback)
    {
        // Delegates with a retry limit of 0.
        getBizAsyncWithRetry(type, name, version, callback, 0);
    }

    public static void getBizAsyncWithRetry(final int type, final String name, final int version,
            final RetryCallback<ResponseBody> callback, final int maxRetryTimes)
    {
        // A cache hit for this version, type and name skips the network entirely.
        final ResponseBody cachedBody = cachedBizBody(version, type, name);
        // return cached biz content first
        if (cachedBody != null)
        {
            // Delivers the cached body through the callback, in place of a network call.
            new ImmediateCall()
            {
                @Override
                protected Object produce() {
                    return getCachedBody();
                }
                protected ResponseBody getCachedBody() {
                    return cachedBody;
                }
            }.enqueue(callback);
            // Returning here keeps the CDN request from also running after a cache hit.
            return;
        }

        // return biz cdn url first, and try biz oss url if failed
        final String url = BizUrl.getCdnUrl(type, name);
        // The CDN request uses maxRetryTimes retries, and success is forwarded only when a
        // callback was given.
        new BizApi().createBizCall(url).enqueue(new RetryCallback<ResponseBody>()
        {
            @Override
            public void onSuccess(Call<ResponseBody> call, ResponseBody responseBody)
			{
				if (callback != null)
				{
					callback.onSuccess(call, responseBody);
				}
			}

            @Override
            public void onError(Call<ResponseBody> call, ApiError error)
            {
                // On a CDN error, the OSS request goes straight to the caller's callback with the
                // same retry limit, so its success or error reaches the caller unchanged.
                String backup_url = BizUrl.getOssUrl(type, name);
                new BizApi().createBizCall(backup_url).enqueue(callback.setMaxRetries(maxRetryTimes));
            }
		}.setMaxRetries(maxRetryTimes));
	}

	public static ResponseBody getBizBody(final int type, final String name, final int version)
	{
		// Same order as the async path, but blocking: cache, then CDN, then OSS.
		ResponseBody cachedBody = cachedBizBody(version, type, name);
		// return cached biz content first
		if (cachedBody != null)
		{
			return cachedBody;
		}

		// return biz cdn url first, and try biz oss url if failed
		String url = BizUrl.getCdnUrl(type, name);
		// A null body here covers every CDN failure, since fetchBizBody turns exceptions into
		// null.
		ResponseBody responseBody = fetchBizBody(url);
		if (responseBody != null)
		{
			return responseBody;
		}

		String backup_url = BizUrl.getOssUrl(type, name);
		responseBody = fetchBizBody(backup_url);

		// Null when both the CDN and OSS fetches fail.
		return responseBody;
	}

	private static ResponseBody fetchBizBody(String url)
	{
		ResponseBody body = null;
		// Any exception from execute or from parsing leaves body null, which makes getBizBody fall
		// through to the backup URL.
		try
		{
			Call<ResponseBody> call = new BizApi().createBizCall(url);
			Response<ResponseBody> response = call.execute();
			body = ReplayDownloadHelper.parseResponse(response, "syncBiz");
		}
		catch (Exception e)
		{

		}
		return body;
	}

	private static ResponseBody cachedBizBody(int cacheVersion, int type, String name)
	{
		byte[] bytes = loadBizBytes(cacheVersion, type, name);
		if (bytes != null)
		{
			// Wraps the cached bytes as an octet-stream body so callers handle cached and
			// downloaded content alike.
			return ResponseBody.create(MediaType.parse("application/octet-stream"), bytes);
		}

        return null;
    }

    public static String getBizText(int cacheVersion, int type, String name)
    {
        byte[] bytes = loadBizBytes(cacheVersion, type, name);
        if (bytes == null)
        {
            return null;
        }
        // Decodes the bytes with the platform default charset.
        return new String(bytes);
    }

    private static byte[] loadBizBytes(int cacheVersion, int type, String name)
	{
		ReplayCache cache = ReplayCache.getDefault();
        // The cache key path is derived from version, type and name, so a different version never
        // reads another version's bytes.
        String key = cache.getBizPath(cacheVersion, type, name);
        return cache.readCacheBytes(key);
    }

    private interface BizService
    {
        @GET
        @Headers("Ignore-Common-Params:true")
        Call<ResponseBody> fetchBiz(@Url String url);
    }
}
