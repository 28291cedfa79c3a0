/*
 * Lets AspectJ around advice proceed into TeacherIntroFragment.viewGroupInflateAroundBody with the
 * fragment, a ViewGroup container and the join point, and returns what it produces.
 */
package com.bramenia.tutor.module.teacher;

import org.aspectj.runtime.internal.AroundClosure;

public class ViewGroupInflateClosure extends AroundClosure {

        public ViewGroupInflateClosure(Object[] args) {
            super(args);
        }

    @Override
    public java.lang.Object run(java.lang.Object[] args) throws java.lang.Throwable {
        Object[] state = ((Object[])this.state);
        TeacherIntroFragment target = (TeacherIntroFragment) state[0];
        // A null container passes the ViewGroup cast and is handed to the body as null.
        android.view.ViewGroup container = (android.view.ViewGroup) state[1];
        org.aspectj.lang.JoinPoint joinPoint = (org.aspectj.lang.JoinPoint) state[2];
        // The body's result goes back to the advice as is.
        return TeacherIntroFragment.viewGroupInflateAroundBody(target, container, joinPoint);
    }
}
