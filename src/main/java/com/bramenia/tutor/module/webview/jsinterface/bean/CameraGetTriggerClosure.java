/*
 * Lets an AspectJ around advice proceed into CameraBean.getTrigger_aroundBody0 with the bean and
 * join point held in state.
 */
package com.bramenia.tutor.module.webview.jsinterface.bean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CameraGetTriggerClosure extends AroundClosure {
    public CameraGetTriggerClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        // Expects state[0] to be the CameraBean and state[1] its JoinPoint, otherwise the casts
        // throw ClassCastException.
        return CameraBean.getTrigger_aroundBody0((CameraBean) state[0], (JoinPoint) state[1]);
    }
}
