/*
 * Lets around advice proceed into PreviewImageBean's getActive body with the captured bean and
 * join point.
 */
package com.bramenia.tutor.module.webview.jsinterface.bean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class PreviewImageActiveClosure extends AroundClosure {
    public PreviewImageActiveClosure(Object[] state) {
        super(state);
    }
    @Override
    public Object run(Object[] state) {
        Object[] state1 = this.state;
        // getActive_aroundBody0 returns an int, boxed by Conversions.intObject to match run's
        // Object return type.
        return Conversions.intObject(PreviewImageBean.getActive_aroundBody0((PreviewImageBean) state1[0], (JoinPoint) state1[1]));
    }
}
