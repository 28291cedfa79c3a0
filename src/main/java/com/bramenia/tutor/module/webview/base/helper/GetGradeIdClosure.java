/*
 * Around closure whose run calls WebUserInfo.getGradleId_aroundBody10 on the WebUserInfo in
 * state[0], with the JoinPoint in state[1], and boxes the int result through
 * Conversions.intObject.
 */
package com.bramenia.tutor.module.webview.base.helper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class GetGradeIdClosure extends AroundClosure {
    public GetGradeIdClosure(Object[] state) {
        super( state );
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return Conversions.intObject(WebUserInfo.getGradleId_aroundBody10((WebUserInfo) state[0], (JoinPoint) state[1]));
    }
}
