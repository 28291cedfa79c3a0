/*
 * Lets around advice proceed into RequestBean's getContentType body.
 */
package com.bramenia.tutor.module.webview.jsinterface.bean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RequestContentTypeClosure extends AroundClosure {
    public RequestContentTypeClosure(Object[] state) {
        super(state);
    }
    @Override
    public Object run(Object[] state) {
        // Slot 0 must be the RequestBean and slot 1 its JoinPoint; run's argument is ignored.
        Object[] state1 = this.state;
        return RequestBean.getContentType_aroundBody0((RequestBean) state1[0], (JoinPoint) state1[1]);
    }
}
