/*
 * Lets AspectJ around advice proceed into TeacherIntroClickListener.viewBindAroundBody with the
 * listener, an Android View and the join point from the captured array.
 */
package com.bramenia.tutor.module.teacher;

import org.aspectj.runtime.internal.AroundClosure;

public class ViewBindClosure extends AroundClosure {

        /**
         * The array must hold the listener, then the View, then the join point.
         */
        public ViewBindClosure(Object[] args) {
            super(args);
        }

    @Override
    public java.lang.Object run(java.lang.Object[] args) throws java.lang.Throwable {
        Object[] state = ((Object[])this.state);
        TeacherIntroClickListener target = (TeacherIntroClickListener) state[0];
        android.view.View view = (android.view.View) state[1];
        org.aspectj.lang.JoinPoint joinPoint = (org.aspectj.lang.JoinPoint) state[2];
        TeacherIntroClickListener.viewBindAroundBody(target, view, joinPoint);
        // Returns null because the body is void.
        return null;
    }
}
