/*
 * Around closure whose run calls UserBeanHelper.toWebUserInfo with the UserBeanHelper in state[0],
 * the User in state[1] and the JoinPoint in state[2], returning its result unchanged.
 */
package com.bramenia.tutor.module.webview.base.helper;

import com.bramenia.tutor.infra.model.user.User;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WebUserHelperUserClosure extends AroundClosure {
    public WebUserHelperUserClosure(Object[] state) {
        super( state );
    }

    @Override
    public Object run(Object[] args){
        Object[] state = this.state;
        return UserBeanHelper.toWebUserInfo((UserBeanHelper) state[0], (User) state[1],(JoinPoint) state[2]);
    }
}
