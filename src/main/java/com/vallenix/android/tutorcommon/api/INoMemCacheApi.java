package com.vallenix.android.tutorcommon.api;

/**
 * api不需要缓存到内存
 */
public interface INoMemCacheApi {
}
