/*
 * Lets AspectJ around advice proceed into TeacherIntroFragment.viewBundleRestoreAroundBody with
 * the fragment, a View, a Bundle and the join point from the captured array.
 */
package com.bramenia.tutor.module.teacher;

import org.aspectj.runtime.internal.AroundClosure;

public class ViewBundleRestoreClosure extends AroundClosure {

        /**
         * The expected order is fragment, View, Bundle, join point, and run reads indexes 0 to 3
         * in that order.
         */
        public ViewBundleRestoreClosure(Object[] args) {
            super(args);
        }

    @Override
    public java.lang.Object run(java.lang.Object[] args) throws java.lang.Throwable {
        Object[] state = ((Object[])this.state);
        TeacherIntroFragment target = (TeacherIntroFragment) state[0];
        android.view.View view = (android.view.View) state[1];
        android.os.Bundle savedInstanceState = (android.os.Bundle) state[2];
        org.aspectj.lang.JoinPoint joinPoint = (org.aspectj.lang.JoinPoint) state[3];
        com.bramenia.tutor.module.teacher.TeacherIntroFragment.viewBundleRestoreAroundBody(target, view, savedInstanceState, joinPoint);
        // Null is returned as the body produces nothing.
        return null;
    }
}
