package com.vallenix.android.tutorcommon.api;

/**
 * 所有Form类需要计算签名, 不由使用方进行签名
 */
public interface ISignApi {
}
