/*
 * Closure that saveSearchHistory passes to TutorAspect.weaveTutor. Its run passes the fragment,
 * the history list and the join point to applySaveHistory and returns null.
 */
package com.bramenia.tutor.module.mycourse.home;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SaveHistoryClosure extends AroundClosure {
    public SaveHistoryClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        MyProductSearchFragment.applySaveHistory((MyProductSearchFragment) state[0], (List) state[1], (JoinPoint) state[2]);
        return null;
    }
}
