/*
 * Subclasses inherit the public callback string along with whatever BaseData provides.
 */
package com.bramenia.tutor.module.webview.jsinterface.bean;

import com.vallenix.tutor.common.model.BaseData;

/**
 * jsBridge 参数类的基类
 */
public class BaseBean extends BaseData {

    public String callback;

}
