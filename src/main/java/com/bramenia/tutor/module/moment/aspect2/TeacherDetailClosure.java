/*
 * Runs MomentAspect.teacherDetailBody on the aspect, the TeacherDetail in state[1] and the join
 * point in state[2]; run may throw Throwable and otherwise returns null.
 */
package com.bramenia.tutor.module.moment.aspect2;

import com.bramenia.tutor.model.common.teacher.TeacherDetail;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TeacherDetailClosure extends AroundClosure {
	public TeacherDetailClosure(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) throws Throwable {
		Object[] state = this.state;
		MomentAspect.teacherDetailBody((MomentAspect) state[0], (TeacherDetail) state[1], (JoinPoint) state[2]);
		return null;
	}
}
