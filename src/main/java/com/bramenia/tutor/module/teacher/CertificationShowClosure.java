/*
 * Packages a call to TeacherIntroFragment.certificationShowAroundBody for AspectJ around advice,
 * with the fragment, a TeacherCertification and the join point taken from the captured array.
 */
package com.bramenia.tutor.module.teacher;

import org.aspectj.runtime.internal.AroundClosure;

public class CertificationShowClosure extends AroundClosure {

        /**
         * The array must keep this order, since a wrong type at any index makes one of run's casts
         * throw ClassCastException.
         */
        public CertificationShowClosure(Object[] args) {
            super(args);
        }

    @Override
    public java.lang.Object run(java.lang.Object[] args) throws java.lang.Throwable {
        Object[] state = ((Object[])this.state);
        TeacherIntroFragment target = (TeacherIntroFragment) state[0];
        com.bramenia.tutor.model.common.teacher.TeacherCertification certification = (com.bramenia.tutor.model.common.teacher.TeacherCertification) state[1];
        org.aspectj.lang.JoinPoint joinPoint = (org.aspectj.lang.JoinPoint) state[2];
        com.bramenia.tutor.module.teacher.TeacherIntroFragment.certificationShowAroundBody(target, certification, joinPoint);
        // Null is returned because the body produces no value.
        return null;
    }
}
