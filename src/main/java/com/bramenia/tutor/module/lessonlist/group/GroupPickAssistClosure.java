/*
 * Runs FilterAspect.pickAssistant for around advice, replaying the aspect, a
 * LessonGroupPickAssistant and the join point.
 */
package com.bramenia.tutor.module.lessonlist.group;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * 环绕通知闭包，转调 FilterAspect.pickAssistant 的原方法体
 */
public class GroupPickAssistClosure extends AroundClosure {
    public GroupPickAssistClosure(Object[] state) {
        super(state);
    }
    @Override public Object run(Object[] _state){
        Object[] state = this.state;
        // The assistant in state[1] is only cast, so a null there reaches pickAssistant as null.
        FilterAspect.pickAssistant((FilterAspect)state[0], (LessonGroupPickAssistant) state[1], (JoinPoint)state[2]);
        return null;
    }
}
