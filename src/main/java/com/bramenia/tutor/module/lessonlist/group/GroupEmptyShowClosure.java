/*
 * Runs FilterAspect.showEmpty for around advice with the stored aspect and join point.
 */
package com.bramenia.tutor.module.lessonlist.group;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * 环绕通知闭包，转调 FilterAspect.showEmpty 的原方法体
 */
public class GroupEmptyShowClosure extends AroundClosure {
    public GroupEmptyShowClosure(Object[] state) {
        super(state);
    }
    @Override public Object run(Object[] _state){
        Object[] state = this.state;
        // After the call run returns null.
        FilterAspect.showEmpty((FilterAspect)state[0], (JoinPoint)state[1]);
        return null;
    }
}
