/*
 * Around closure whose run calls WebUserInfo.getUserType_aroundBody16 with the WebUserInfo in
 * state[0] and the JoinPoint in state[1], returning its result unchanged.
 */
package com.bramenia.tutor.module.webview.base.helper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GetUserTypeClosure extends AroundClosure {
    public GetUserTypeClosure(Object[] state) {
        super( state );
    }

    @Override
    public Object run(Object[] args)  {
        Object[] state = this.state;
        return WebUserInfo.getUserType_aroundBody16((WebUserInfo) state[0], (JoinPoint) state[1]);
    }
}
