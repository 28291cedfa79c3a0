/*
 * Runs FilterAspect.countItems for around advice and returns its int count boxed as an Integer.
 */
package com.bramenia.tutor.module.lessonlist.group;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * 环绕通知闭包，转调 FilterAspect.countItems 的原方法体并返回装箱后的结果
 */
public class GroupCountClosure extends AroundClosure {
    public GroupCountClosure(Object[] state) {
        super(state);
    }
    @Override public Object run(Object[] _state){
        Object[] state = this.state;
        // A count of 0 comes back as an Integer holding 0, not as null.
        return Conversions.intObject(FilterAspect.countItems((FilterAspect)state[0], (JoinPoint)state[1]));
    }
}
