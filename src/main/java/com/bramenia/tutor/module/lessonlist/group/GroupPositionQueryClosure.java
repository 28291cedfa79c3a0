/*
 * Runs FilterAspect.queryPosition for around advice and returns the int position boxed for the
 * Object result.
 */
package com.bramenia.tutor.module.lessonlist.group;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * 环绕通知闭包，转调 FilterAspect.queryPosition 的原方法体并返回装箱后的结果
 */
public class GroupPositionQueryClosure extends AroundClosure {
    public GroupPositionQueryClosure(Object[] state) {
        super(state);
    }
    @Override public Object run(Object[] _state){
        Object[] state = this.state;
        // For example a position of 5 is returned as an Integer holding 5.
        return Conversions.intObject(FilterAspect.queryPosition((FilterAspect)state[0], (JoinPoint)state[1]));
    }
}
