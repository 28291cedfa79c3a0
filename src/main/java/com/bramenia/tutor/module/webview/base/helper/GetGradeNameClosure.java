/*
 * Around closure whose run calls WebUserInfo.getGradeName_aroundBody12 with the WebUserInfo in
 * state[0] and the JoinPoint in state[1], returning its result unchanged.
 */
package com.bramenia.tutor.module.webview.base.helper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GetGradeNameClosure extends AroundClosure {
    public GetGradeNameClosure(Object[] state) {
        super( state );
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return WebUserInfo.getGradeName_aroundBody12((WebUserInfo) state[0], (JoinPoint) state[1]);
    }
}
