package com.vallenix.android.common.api;

/**
 * 执行接口前检测cookie。
 * 
 */
public interface ICheckCookieBeforeApi {

}
