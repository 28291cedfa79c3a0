/*
 * Runs FilterAspect.showError for around advice, passing on the aspect, a NetApiException and the
 * join point.
 */
package com.bramenia.tutor.module.lessonlist.group;

import com.bramenia.tutor.infra.api.base.NetApiException;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * 环绕通知闭包，转调 FilterAspect.showError 的原方法体
 */
public class GroupErrorClosure extends AroundClosure {
    public GroupErrorClosure(Object[] state) {
        super(state);
    }
    @Override public Object run(Object[] _state){
        Object[] state = this.state;
        // The exception is handed over as an argument, not thrown, so run completes normally
        // unless showError itself throws.
        FilterAspect.showError((FilterAspect)state[0], (NetApiException)(com.bramenia.tutor.infra.api.base.NetApiException) state[1], (JoinPoint)state[2]);
        return null;
    }
}
