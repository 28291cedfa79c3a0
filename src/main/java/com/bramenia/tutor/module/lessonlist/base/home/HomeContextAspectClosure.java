/*
 * Around-closure whose run calls HomeAspect.contextAroundBody with the Context captured in
 * state[1], between the aspect and the join point.
 */
package com.bramenia.tutor.module.lessonlist.base.home;

import android.content.Context;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class HomeContextAspectClosure extends AroundClosure {
    public HomeContextAspectClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        HomeAspect.contextAroundBody((HomeAspect) state[0], (Context) state[1], (JoinPoint) state[2]);
        // Any result of the body is dropped; null goes back instead.
        return null;
    }
}
