package com.bramenia.tutor.module.mycourse.api;

import android.text.TextUtils;

import com.bramenia.tutor.infra.api.base.ApiClient;
import com.bramenia.tutor.infra.api.base.ApiRequest;
import com.bramenia.tutor.infra.api.base.ApiResponse;
import com.bramenia.tutor.infra.api.base.AuthProvider;
import com.bramenia.tutor.infra.api.base.ApiUrls;
import com.bramenia.tutor.infra.api.base.FormParams;

import java.util.Map;

public class ProductApi extends ApiClient
{
  public ProductApi(AuthProvider paramAuthProvider)
  {
    super(paramAuthProvider);
  }

  public ApiRequest getProduct(int paramInt, ResultListener<ApiResponse> paramResultListener)
  {
    // Always sends hide=false, so this call goes through the same hide endpoint with the flag off.
    return requestProduct(paramInt, false, paramResultListener);
  }

  private ApiRequest requestProduct(int productId, boolean isHidden, ResultListener<ApiResponse> paramResultListener)
  {
    // Both productId and hide go as form params; the hide flag is sent whether true or false.
    FormParams localFormParams = FormParams.create().put("productId", Integer.valueOf(productId)).put("hide", Boolean.valueOf(isHidden));
    // Method code 1 here versus 0 for the list reads; path segments "current" and "hide" are
    // appended to "products".
    return request(1, ApiUrls.buildApiUrlWithModule("tutor-student-episode", "products", new Object[] { "current", "hide" }), localFormParams, paramResultListener);
  }

  public ApiRequest getHiddenProducts(String paramString, int paramInt, ResultListener<ApiResponse> paramResultListener)
  {
    FormParams localFormParams = FormParams.create().put("limit", Integer.valueOf(paramInt));
    // Cursor is omitted on null or empty, so the first page is requested without startCursor.
    if (!TextUtils.isEmpty(paramString))
      localFormParams.put("startCursor", paramString);
    return request(0, ApiUrls.buildApiUrlWithModule("tutor-student-episode", "v2/products/hidden", new Object[0]), localFormParams, paramResultListener);
  }

  public ApiRequest getCalendar(boolean isStudentRecorder, ResultListener<ApiResponse> paramResultListener)
  {
    FormParams localFormParams = FormParams.create();
    // The flag is always sent, as true or false, never left out.
    localFormParams.put("mentorView", Boolean.valueOf(isStudentRecorder));
    return request(0, ApiUrls.buildApiUrlWithModule("tutor-student-episode", "v2/calendar", new Object[0]), localFormParams, paramResultListener);
  }

  public ApiRequest getFilterEntries(ResultListener<ApiResponse> paramResultListener)
  {
    FormParams localFormParams = FormParams.create();
    return request(0, ApiUrls.buildApiUrlWithModule("tutor-student-episode", "v2/products/filter-entries", new Object[0]), localFormParams, paramResultListener);
  }

  public ApiRequest getProducts(String startCursor, int paramInt, Map<String, String> paramMap, ResultListener<ApiResponse> paramResultListener)
  {
    FormParams localFormParams = FormParams.create();
    // Filter entries go in first; a "startCursor" or "limit" key in the map is then overwritten by
    // the explicit values below.
    if ((paramMap != null) && (!paramMap.isEmpty()))
      for (Map.Entry<String,String> localEntry : paramMap.entrySet())
        localFormParams.put(localEntry.getKey(), localEntry.getValue());
    // Null or empty cursor means first page, so the key is left out rather than sent blank.
    if (!TextUtils.isEmpty(startCursor))
      localFormParams.put("startCursor", startCursor);
    localFormParams.put("limit", Integer.valueOf(paramInt));
    return request(0, ApiUrls.buildApiUrlWithModule("tutor-student-episode", "v2/products", new Object[0]), localFormParams, paramResultListener);
  }

  public ApiRequest searchProducts(String paramString1, String paramString2, int limit, boolean paramBoolean, ResultListener<ApiResponse> paramResultListener)
  {
    FormParams localFormParams = FormParams.create();
    // The query is put as given with no empty check, unlike the cursor.
    localFormParams.put("query", paramString1);
    if (!TextUtils.isEmpty(paramString2))
      localFormParams.put("startCursor", paramString2);
    localFormParams.put("limit", Integer.valueOf(limit));
    // The mentorView flag is always sent, true or false, alongside the limit.
    localFormParams.put("mentorView", Boolean.valueOf(paramBoolean));
    return request(0, ApiUrls.buildApiUrlWithModule("tutor-student-episode", "v2/products/search", new Object[0]), localFormParams, paramResultListener);
  }
}
