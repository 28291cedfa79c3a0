/*
 * Gives every bridge argument bean in this package a public callback string.
 */
package com.vallenix.tutor.module.webinterface.jsinterface.bean;

import com.vallenix.tutor.common.data.BaseData;

/**
 * jsBridge 参数类的基类
 */
public class BaseBean extends BaseData {

    public String callback;

}
