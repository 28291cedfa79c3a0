/*
 * Lets an AspectJ around advice proceed into CaptureBean.isUpload_aroundBody2 and hands its
 * boolean back as an object.
 */
package com.bramenia.tutor.module.webview.jsinterface.bean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class CaptureIsUploadClosure extends AroundClosure {
    public CaptureIsUploadClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        // run must return Object, so Conversions.booleanObject boxes the primitive result, for
        // example false becomes a Boolean false.
        return Conversions.booleanObject(CaptureBean.isUpload_aroundBody2((CaptureBean) state[0], (JoinPoint) state[1]));
    }
}
