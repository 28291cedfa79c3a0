/*
 * Builds requests for the product endpoints of the "tutor-student-episode" module: changing
 * whether a product is hidden, listing hidden products, the calendar, filter entries, filtered
 * product pages and search. Each public method fills a FormParams, resolves a URL with
 * ApiUrls.buildApiUrlWithModule and hands both to the inherited request call with a method code
 * and the caller's listener. The result comes back as the returned ApiRequest and through the
 * listener. The hide call passes code 1, and all the others pass 0.
 */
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
  public ProductApi(AuthProvider authProvider)
  {
    super(authProvider);
  }

  /**
   * Sends hide=false for the given product through the shared setter.
   */
  public ApiRequest unhideProduct(int productId, ResultListener<ApiResponse> listener)
  {
    return setProductHidden(productId, false, listener);
  }

  /**
   * This is the single place that builds the hide request. Only unhideProduct calls it in this
   * class.
   */
  private ApiRequest setProductHidden(int productId, boolean isHidden, ResultListener<ApiResponse> listener)
  {
    FormParams params = FormParams.create().put("productId", Integer.valueOf(productId)).put("hide", Boolean.valueOf(isHidden));
    // The trailing segments "current" and "hide" are passed as extra URL parts after the
    // "products" path.
    return request(1, ApiUrls.buildApiUrlWithModule("tutor-student-episode", "products", new Object[] { "current", "hide" }), params, listener);
  }

  public ApiRequest getHiddenProducts(String startCursor, int limit, ResultListener<ApiResponse> listener)
  {
    FormParams params = FormParams.create().put("limit", Integer.valueOf(limit));
    // A null or empty cursor is left out, so a first-page request carries only limit.
    if (!TextUtils.isEmpty(startCursor))
      params.put("startCursor", startCursor);
    return request(0, ApiUrls.buildApiUrlWithModule("tutor-student-episode", "v2/products/hidden", new Object[0]), params, listener);
  }

  public ApiRequest getCalendar(boolean mentorView, ResultListener<ApiResponse> listener)
  {
    FormParams params = FormParams.create();
    params.put("mentorView", Boolean.valueOf(mentorView));
    return request(0, ApiUrls.buildApiUrlWithModule("tutor-student-episode", "v2/calendar", new Object[0]), params, listener);
  }

  public ApiRequest getFilterEntries(ResultListener<ApiResponse> listener)
  {
    FormParams params = FormParams.create();
    return request(0, ApiUrls.buildApiUrlWithModule("tutor-student-episode", "v2/products/filter-entries", new Object[0]), params, listener);
  }

  public ApiRequest getProducts(String startCursor, int limit, Map<String, String> filters, ResultListener<ApiResponse> listener)
  {
    FormParams params = FormParams.create();
    // A null or empty filter map adds nothing. Otherwise each entry becomes a form parameter of
    // the same name, added before startCursor and limit.
    if ((filters != null) && (!filters.isEmpty()))
      for (Map.Entry<String,String> entry : filters.entrySet())
        params.put(entry.getKey(), entry.getValue());
    if (!TextUtils.isEmpty(startCursor))
      params.put("startCursor", startCursor);
    params.put("limit", Integer.valueOf(limit));
    return request(0, ApiUrls.buildApiUrlWithModule("tutor-student-episode", "v2/products", new Object[0]), params, listener);
  }

  public ApiRequest searchProducts(String query, String startCursor, int limit, boolean mentorView, ResultListener<ApiResponse> listener)
  {
    FormParams params = FormParams.create();
    // The query is always put, even when it is null or empty. This differs from the cursor, which
    // is only added when set.
    params.put("query", query);
    if (!TextUtils.isEmpty(startCursor))
      params.put("startCursor", startCursor);
    params.put("limit", Integer.valueOf(limit));
    params.put("mentorView", Boolean.valueOf(mentorView));
    return request(0, ApiUrls.buildApiUrlWithModule("tutor-student-episode", "v2/products/search", new Object[0]), params, listener);
  }
}
