/*
 * Runs MomentAspect.viewBody for AspectJ around advice on the aspect, the View in state[1] and the
 * join point in state[2], returning null.
 */
package com.bramenia.tutor.module.moment.aspect2;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ViewClosure extends AroundClosure {
	public ViewClosure(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		MomentAspect.viewBody((MomentAspect) state[0], (View) state[1], (JoinPoint) state[2]);
		return null;
	}
}
