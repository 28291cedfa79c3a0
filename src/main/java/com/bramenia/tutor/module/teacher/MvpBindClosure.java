/*
 * Lets AspectJ around advice proceed into TeacherViewAspect.mvpBindAroundBody with the aspect, a
 * ListContract.ListViewContract and the join point from the captured array.
 */
package com.bramenia.tutor.module.teacher;

import org.aspectj.runtime.internal.AroundClosure;

public class MvpBindClosure extends AroundClosure {

        /**
         * The array order must be aspect, view contract, join point.
         */
        public MvpBindClosure(Object[] args) {
            super(args);
        }

    @Override
    public java.lang.Object run(java.lang.Object[] args) {
        Object[] state = ((Object[])this.state);
        TeacherViewAspect target = (TeacherViewAspect) state[0];
        com.vallenix.tutor.base.mvp.list.ListContract.ListViewContract contract = (com.vallenix.tutor.base.mvp.list.ListContract.ListViewContract) state[1];
        org.aspectj.lang.JoinPoint joinPoint = (org.aspectj.lang.JoinPoint) state[2];
        TeacherViewAspect.mvpBindAroundBody(target, contract, joinPoint);
        // Returns null for the void body.
        return null;
    }
}
