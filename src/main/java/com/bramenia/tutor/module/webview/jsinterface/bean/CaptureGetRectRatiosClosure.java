/*
 * Lets an AspectJ around advice proceed into CaptureBean.getRectRatios_aroundBody0 with the bean
 * and join point held in state.
 */
package com.bramenia.tutor.module.webview.jsinterface.bean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CaptureGetRectRatiosClosure extends AroundClosure {
    public CaptureGetRectRatiosClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        // Expects state[0] to be the CaptureBean and state[1] its JoinPoint, otherwise the casts
        // throw ClassCastException.
        return CaptureBean.getRectRatios_aroundBody0((CaptureBean) state[0], (JoinPoint) state[1]);
    }
}
