/*
 * An AspectJ around-closure that, when run, passes the activity, view and join point stored in its
 * state array to PBaseSmallActivity.onClickAdvice and returns null.
 */
package com.vallenix.tutor.live.primary.small;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PBaseSmallActivityAroundClosure extends AroundClosure {
	public PBaseSmallActivityAroundClosure(Object[] state) {
		super(state);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		// The state array must hold the activity at index 0, the clicked view at 1 and the join
		// point at 2; the args passed to run are ignored.
		PBaseSmallActivity.onClickAdvice((PBaseSmallActivity) state[0], (View) state[1], (JoinPoint) state[2]);
		return null;
	}
}
