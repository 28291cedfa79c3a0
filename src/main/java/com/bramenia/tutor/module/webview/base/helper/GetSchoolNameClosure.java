/*
 * Around closure whose run calls WebUserInfo.getSchoolName_aroundBody14 with the WebUserInfo in
 * state[0] and the JoinPoint in state[1], returning its result unchanged.
 */
package com.bramenia.tutor.module.webview.base.helper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GetSchoolNameClosure extends AroundClosure {
    public GetSchoolNameClosure(Object[] state) {
        super( state );
    }

    @Override
    public Object run(Object[] args)  {
        Object[] state = this.state;
        return WebUserInfo.getSchoolName_aroundBody14((WebUserInfo) state[0], (JoinPoint) state[1]);
    }
}
