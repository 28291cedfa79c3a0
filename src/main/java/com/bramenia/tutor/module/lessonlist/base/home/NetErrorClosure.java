/*
 * An AspectJ around closure: when its advice proceeds, run passes the fragment, the
 * NetApiException and the join point held in its state array to
 * HomeLessonListFragment.handleNetError.
 */
package com.bramenia.tutor.module.lessonlist.base.home;

import com.bramenia.tutor.infra.api.base.NetApiException;

import org.aspectj.runtime.internal.AroundClosure;

public class NetErrorClosure extends AroundClosure {
    public NetErrorClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        HomeLessonListFragment.handleNetError((HomeLessonListFragment) state[0], (NetApiException) state[1], (org.aspectj.lang.JoinPoint) state[2]);
        return null;
    }
}
