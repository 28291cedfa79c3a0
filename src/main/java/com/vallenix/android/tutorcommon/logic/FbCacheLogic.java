/*
 * Abstract logic taking a course id, an API object, its HTTP response and the parsed data, for
 * subclasses to implement.
 */
package com.vallenix.android.tutorcommon.logic;

import com.vallenix.android.tutorcommon.network.api.AbstractApi;

import org.apache.http.HttpResponse;

public abstract class FbCacheLogic extends FbLogic
{
    public abstract void checkCourseCacheAfterApi(int courseId, AbstractApi api, HttpResponse resp, Object datas);
}
