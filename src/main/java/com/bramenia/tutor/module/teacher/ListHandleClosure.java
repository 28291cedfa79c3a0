/*
 * Packages a call to TeacherIntroFragment.listHandleAroundBody for AspectJ around advice, with the
 * fragment, a List and the join point from the captured array.
 */
package com.bramenia.tutor.module.teacher;

import org.aspectj.runtime.internal.AroundClosure;

public class ListHandleClosure extends AroundClosure {

        public ListHandleClosure(Object[] args) {
            super(args);
        }

    @Override
    public java.lang.Object run(java.lang.Object[] args) throws java.lang.Throwable {
        Object[] state = ((Object[])this.state);
        TeacherIntroFragment target = (TeacherIntroFragment) state[0];
        // The raw List cast checks only that the object is a List, not the type of its elements.
        java.util.List items = (java.util.List) state[1];
        org.aspectj.lang.JoinPoint joinPoint = (org.aspectj.lang.JoinPoint) state[2];
        TeacherIntroFragment.listHandleAroundBody(target, items, joinPoint);
        return null;
    }
}
