/*
 * Lets AspectJ around advice proceed into TeacherViewAspect.commentTagStatAroundBody, carrying the
 * aspect, a CommentTagStat, two boolean flags and the join point in one captured array.
 */
package com.bramenia.tutor.module.teacher;

import org.aspectj.runtime.internal.AroundClosure;

public class CommentTagStatClosure extends AroundClosure {

        /**
         * The layout is aspect, tag stat, first flag, second flag, join point; swapping the two
         * flags would pass every cast but hand them to the body reversed.
         */
        public CommentTagStatClosure(Object[] args) {
            super(args);
        }

    @Override
    public java.lang.Object run(java.lang.Object[] args) {
        Object[] state = ((Object[])this.state);
        TeacherViewAspect target = (TeacherViewAspect) state[0];
        com.bramenia.tutor.model.comment.CommentTagStat tagStat = (com.bramenia.tutor.model.comment.CommentTagStat) state[1];
        boolean firstFlag = org.aspectj.runtime.internal.Conversions.booleanValue(state[2]);
        boolean secondFlag = org.aspectj.runtime.internal.Conversions.booleanValue(state[3]);
        org.aspectj.lang.JoinPoint joinPoint = (org.aspectj.lang.JoinPoint) state[4];
        TeacherViewAspect.commentTagStatAroundBody(target, tagStat, firstFlag, secondFlag, joinPoint);
        // Returns null as the body is void.
        return null;
    }
}
