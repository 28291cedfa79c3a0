/*
 * Runs MomentAspect.teacherDetailBundleBody for AspectJ around advice with the aspect, a
 * TeacherDetail, a Bundle and the join point read from state in that order, then returns null.
 */
package com.bramenia.tutor.module.moment.aspect2;

import android.os.Bundle;

import com.bramenia.tutor.model.common.teacher.TeacherDetail;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TeacherDetailBundleClosure extends AroundClosure {
	public TeacherDetailBundleClosure(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		MomentAspect.teacherDetailBundleBody((MomentAspect) state[0], (TeacherDetail) state[1], (Bundle) state[2], (JoinPoint) state[3]);
		return null;
	}
}
