/*
 * Runs FilterAspect.updateList for around advice, replaying the aspect, a raw List, a boxed
 * boolean and the join point.
 */
package com.bramenia.tutor.module.lessonlist.group;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * 环绕通知闭包，转调 FilterAspect.updateList 的原方法体
 */
public class GroupListUpdateClosure extends AroundClosure {
    public GroupListUpdateClosure(Object[] state) {
        super(state);
    }
    /**
     * Throwable is declared so exceptions from updateList reach the advice.
     */
    @Override public Object run(Object[] _state) throws Throwable{
        Object[] state = this.state;
        // The boolean in state[2] is unboxed; the List in state[1] is passed unchecked as a raw
        // type.
        FilterAspect.updateList((FilterAspect)state[0], (List)(java.util.List) state[1], Conversions.booleanValue(state[2]), (JoinPoint)state[3]);
        return null;
    }
}
