/*
 * Lets around advice proceed into DataWrapper's setBinary body, passing the captured byte array as
 * the new value.
 */
package com.bramenia.tutor.module.webview.jsinterface.bean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DataWrapperSetBinaryClosure extends AroundClosure {
    public DataWrapperSetBinaryClosure(Object[] state) {
        super(state);
    }
    @Override
    public Object run(Object[] state) {
        Object[] state1 = this.state;
        // The setter body returns nothing, so run hands back null as its Object result.
        RequestBean.DataWrapper.setBinary_aroundBody6((RequestBean.DataWrapper) state1[0], (byte[]) state1[1], (JoinPoint) state1[2]);
        return null;
    }
}
