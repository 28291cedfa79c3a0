/*
 * Around-closure for the second setup-view click listener. It pulls the listener, view and join
 * point out of the saved state and passes them to handleClick, returning null.
 */
package com.vallenix.tutor.live.mentor;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MentorQALiveActivitySetupViewSecondClickClosure extends AroundClosure
{
	public MentorQALiveActivitySetupViewSecondClickClosure(Object[] args) {
		super(args);
	}
	
	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		// State order is fixed: target at 0, view at 1 and join point at 2. Any mismatch fails
		// with a ClassCastException here.
		MentorQALiveActivity$SetupViewSecondClickListener target = (MentorQALiveActivity$SetupViewSecondClickListener) state[0];
		View view = (View) state[1];
		JoinPoint joinPoint = (JoinPoint) state[2];
		MentorQALiveActivity$SetupViewSecondClickListener.handleClick(target, view, joinPoint);
		return null;
	}
}
