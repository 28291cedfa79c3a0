/*
 * Runs MomentAspect.activityResultBody for AspectJ around advice, unpacking its state as the
 * aspect, two ints, an Intent and the join point.
 */
package com.bramenia.tutor.module.moment.aspect2;

import android.content.Intent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ActivityResultClosure extends AroundClosure {
	public ActivityResultClosure(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		MomentAspect.activityResultBody((MomentAspect) state[0], Conversions.intValue(state[1]), Conversions.intValue(state[2]), (Intent) state[3], (JoinPoint) state[4]);
		// The body returns nothing, so run yields null.
		return null;
	}
}
