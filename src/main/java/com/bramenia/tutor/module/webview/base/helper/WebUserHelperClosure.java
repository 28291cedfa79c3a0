/*
 * Around closure whose run calls UserBeanHelper.getWebUserInfoWithCurrentUser with the
 * UserBeanHelper in state[0] and the JoinPoint in state[1], returning its result unchanged.
 */
package com.bramenia.tutor.module.webview.base.helper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WebUserHelperClosure extends AroundClosure {
    public WebUserHelperClosure(Object[] state) {
        super( state );
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        return UserBeanHelper.getWebUserInfoWithCurrentUser((UserBeanHelper) state[0],(JoinPoint) state[1]);
    }
}
