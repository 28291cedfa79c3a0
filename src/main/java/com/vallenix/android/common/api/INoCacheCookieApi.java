package com.vallenix.android.common.api;

/**
 * 不缓存cookie
 * 
 */
public interface INoCacheCookieApi {

}
