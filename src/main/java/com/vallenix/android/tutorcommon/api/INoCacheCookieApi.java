package com.vallenix.android.tutorcommon.api;

/**
 *
 * 主要用于用户主动执行的服务。
 * 非自动执行的Api,需要带上此标记：不缓存cookie数据
 * 在cookie失效时，不会缓存 (不会缓存cookie错误)
 *
 */

public interface INoCacheCookieApi {
}
