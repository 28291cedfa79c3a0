/*
 * Runs FilterAspect.queryTitle for around advice and returns its result as is.
 */
package com.bramenia.tutor.module.lessonlist.group;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * 环绕通知闭包，转调 FilterAspect.queryTitle 的原方法体并返回其结果
 */
public class GroupTitleQueryClosure extends AroundClosure {
    public GroupTitleQueryClosure(Object[] state) {
        super(state);
    }
    @Override public Object run(Object[] _state){
        Object[] state = this.state;
        // No conversion is applied, so a null result stays null.
        return FilterAspect.queryTitle((FilterAspect)state[0], (JoinPoint)state[1]);
    }
}
