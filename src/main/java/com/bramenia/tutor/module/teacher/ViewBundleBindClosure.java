/*
 * Defers TeacherAspect.viewBundleBindAroundBody until AspectJ around advice proceeds, passing the
 * aspect, a View, a saved-state Bundle and the join point.
 */
package com.bramenia.tutor.module.teacher;

import org.aspectj.runtime.internal.AroundClosure;

public class ViewBundleBindClosure extends AroundClosure {

        public ViewBundleBindClosure(Object[] args) {
            super(args);
        }

    @Override
    public java.lang.Object run(java.lang.Object[] args) throws java.lang.Throwable {
        Object[] state = ((Object[])this.state);
        TeacherAspect target = (TeacherAspect) state[0];
        android.view.View view = (android.view.View) state[1];
        // A null Bundle at index 2 passes the cast and reaches the body as null.
        android.os.Bundle savedInstanceState = (android.os.Bundle) state[2];
        org.aspectj.lang.JoinPoint joinPoint = (org.aspectj.lang.JoinPoint) state[3];
        TeacherAspect.viewBundleBindAroundBody(target, view, savedInstanceState, joinPoint);
        // Returns null for the void body.
        return null;
    }
}
