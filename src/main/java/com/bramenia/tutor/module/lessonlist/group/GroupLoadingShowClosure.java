/*
 * Runs FilterAspect.showLoading for around advice with the aspect and join point from its array.
 */
package com.bramenia.tutor.module.lessonlist.group;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * 环绕通知闭包，转调 FilterAspect.showLoading 的原方法体
 */
public class GroupLoadingShowClosure extends AroundClosure {
    public GroupLoadingShowClosure(Object[] state) {
        super(state);
    }
    @Override public Object run(Object[] _state){
        Object[] state = this.state;
        // Afterwards run returns null, so proceed yields no value to the advice.
        FilterAspect.showLoading((FilterAspect)state[0], (JoinPoint)state[1]);
        return null;
    }
}
