/*
 * Lets AspectJ around advice proceed into TeacherIntroFragment.introVideoShowAroundBody with the
 * fragment, an IntroductionVideo, an int index and the join point.
 */
package com.bramenia.tutor.module.teacher;

import org.aspectj.runtime.internal.AroundClosure;

public class IntroVideoShowClosure extends AroundClosure {

        /**
         * The expected order is fragment, video, boxed int, join point, which matches run's reads
         * at indexes 0 to 3.
         */
        public IntroVideoShowClosure(Object[] args) {
            super(args);
        }

    @Override
    public java.lang.Object run(java.lang.Object[] args) throws java.lang.Throwable {
        Object[] state = ((Object[])this.state);
        TeacherIntroFragment target = (TeacherIntroFragment) state[0];
        com.bramenia.tutor.module.model.misc.IntroductionVideo video = (com.bramenia.tutor.module.model.misc.IntroductionVideo) state[1];
        int index = org.aspectj.runtime.internal.Conversions.intValue(state[2]);
        org.aspectj.lang.JoinPoint joinPoint = (org.aspectj.lang.JoinPoint) state[3];
        TeacherIntroFragment.introVideoShowAroundBody(target, video, index, joinPoint);
        // Null is returned because the body yields nothing.
        return null;
    }
}
