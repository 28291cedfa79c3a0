/*
 * Lets AspectJ around advice proceed into TeacherIntroFragment.intentResultAroundBody, passing on
 * a request code, a result code and an Intent captured alongside the fragment and join point.
 */
package com.bramenia.tutor.module.teacher;

import org.aspectj.runtime.internal.AroundClosure;

public class IntentResultClosure extends AroundClosure {

        /**
         * The layout is fragment, request code, result code, Intent, join point; both codes are
         * ints, so swapping them would pass every conversion and reach the body reversed.
         */
        public IntentResultClosure(Object[] args) {
            super(args);
        }

    @Override
    public java.lang.Object run(java.lang.Object[] args) throws java.lang.Throwable {
        Object[] state = ((Object[])this.state);
        TeacherIntroFragment target = (TeacherIntroFragment) state[0];
        int requestCode = org.aspectj.runtime.internal.Conversions.intValue(state[1]);
        int resultCode = org.aspectj.runtime.internal.Conversions.intValue(state[2]);
        android.content.Intent data = (android.content.Intent) state[3];
        org.aspectj.lang.JoinPoint joinPoint = (org.aspectj.lang.JoinPoint) state[4];
        com.bramenia.tutor.module.teacher.TeacherIntroFragment.intentResultAroundBody(target, requestCode, resultCode, data, joinPoint);
        return null;
    }
}
