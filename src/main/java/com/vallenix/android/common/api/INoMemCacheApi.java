package com.vallenix.android.common.api;

/**
 * 不做内存缓存的接口。
 * 
 */
public interface INoMemCacheApi {

}
