/*
 * Around-closure for the first replay click listener. run unpacks the listener, view and join
 * point captured at construction and calls the listener's static handleClick.
 */
package com.vallenix.tutor.live.mentor;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MentorQAReplayActivityFirstClickClosure extends AroundClosure
{
	public MentorQAReplayActivityFirstClickClosure (Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		// These casts depend on the constructor array holding the target, view and join point in
		// exactly this order.
		MentorQAReplayActivity$ReplayFirstClickListener target = (MentorQAReplayActivity$ReplayFirstClickListener) state[0];
		View view = (View) state[1];
		JoinPoint joinPoint = (JoinPoint) state[2];
		MentorQAReplayActivity$ReplayFirstClickListener.handleClick(target, view, joinPoint);
		return null;
	}
}
