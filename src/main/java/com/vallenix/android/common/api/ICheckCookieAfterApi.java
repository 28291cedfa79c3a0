package com.vallenix.android.common.api;

/**
 * 执行完接口后检测cookie。
 * 
 */
public interface ICheckCookieAfterApi {

}
