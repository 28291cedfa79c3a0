package com.vallenix.android.tutorcommon.api;

/**
 * 检查Cookie是否有效
 * api前需要校验
 */
public interface ICheckCookieBeforeApi {
}
