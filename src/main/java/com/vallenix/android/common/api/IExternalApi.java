package com.vallenix.android.common.api;

/**
 * 外部接口
 * 
 */
public interface IExternalApi {

}
