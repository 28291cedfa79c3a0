/*
 * Runs FilterAspect.detach for around advice using the aspect and join point stored in its array.
 */
package com.bramenia.tutor.module.lessonlist.group;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * 环绕通知闭包，转调 FilterAspect.detach 的原方法体
 */
public class GroupDetachClosure extends AroundClosure {
    public GroupDetachClosure(Object[] state) {
        super(state);
    }
    /**
     * Throwable is declared so failures inside detach propagate to the advice.
     */
    @Override public Object run(Object[] _state) throws Throwable{
        Object[] state = this.state;
        FilterAspect.detach((FilterAspect)state[0], (JoinPoint)state[1]);
        return null;
    }
}
