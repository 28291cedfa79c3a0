/*
 * Lets AspectJ around advice proceed into TeacherStateAspect.viewBundleStateAroundBody, supplying
 * the aspect, a View, a Bundle and the join point from the captured array.
 */
package com.bramenia.tutor.module.teacher;

import org.aspectj.runtime.internal.AroundClosure;

public class ViewBundleStateClosure extends AroundClosure {

        /**
         * The array layout must be aspect, View, Bundle, join point.
         */
        public ViewBundleStateClosure(Object[] args) {
            super(args);
        }

    @Override
    public java.lang.Object run(java.lang.Object[] args) throws java.lang.Throwable {
        Object[] state = ((Object[])this.state);
        TeacherStateAspect target = (TeacherStateAspect) state[0];
        android.view.View view = (android.view.View) state[1];
        android.os.Bundle savedInstanceState = (android.os.Bundle) state[2];
        org.aspectj.lang.JoinPoint joinPoint = (org.aspectj.lang.JoinPoint) state[3];
        TeacherStateAspect.viewBundleStateAroundBody(target, view, savedInstanceState, joinPoint);
        // Returns null because the body is void.
        return null;
    }
}
