package com.vallenix.android.tutorcommon.api;

/**
 * 检查Cookie是否有效
 * api执行完成后需要校验
 */
public interface ICheckCookieAfterApi {
}
