/*
 * Runs FilterAspect.bindView for around advice, replaying the aspect, a View, a Bundle and the
 * join point.
 */
package com.bramenia.tutor.module.lessonlist.group;

import android.os.Bundle;
import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * 环绕通知闭包，转调 FilterAspect.bindView 的原方法体
 */
public class GroupViewBindClosure extends AroundClosure {
    public GroupViewBindClosure(Object[] state) {
        super(state);
    }
    @Override public Object run(Object[] _state){
        Object[] state = this.state;
        // The View and Bundle are read from slots 1 and 2 in that order; a null Bundle passes
        // through its cast.
        FilterAspect.bindView((FilterAspect)state[0], (View)(android.view.View) state[1], (Bundle)(android.os.Bundle) state[2], (JoinPoint)state[3]);
        return null;
    }
}
