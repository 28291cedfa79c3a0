/*
 * Runs FilterAspect.applyArguments for around advice, replaying the FilterAspect instance, a
 * Bundle and the join point.
 */
package com.bramenia.tutor.module.lessonlist.group;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * 环绕通知闭包，转调 FilterAspect.applyArguments 的原方法体
 */
public class GroupArgumentsApplyClosure extends AroundClosure {
    public GroupArgumentsApplyClosure(Object[] state) {
        super(state);
    }
    @Override public Object run(Object[] _state){
        Object[] state = this.state;
        // The Bundle is passed by reference, so changes applyArguments makes to it are visible to
        // whoever holds that Bundle.
        FilterAspect.applyArguments((FilterAspect)state[0], (Bundle)(android.os.Bundle) state[1], (JoinPoint)state[2]);
        return null;
    }
}
