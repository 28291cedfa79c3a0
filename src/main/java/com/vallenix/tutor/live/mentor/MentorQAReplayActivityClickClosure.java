/*
 * Around-closure for the replay activity's click. run reads the activity, view and join point from
 * the captured state and calls onBackClickAspect, returning null.
 */
package com.vallenix.tutor.live.mentor;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MentorQAReplayActivityClickClosure extends AroundClosure
{
	public MentorQAReplayActivityClickClosure(Object[] args) {
		super(args);
	}
	
	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		// Index 0 must be the replay activity, 1 the view and 2 the join point, matching the
		// constructor array.
		MentorQAReplayActivity target = (MentorQAReplayActivity) state[0];
		View view = (View) state[1];
		JoinPoint joinPoint = (JoinPoint) state[2];
		MentorQAReplayActivity.onBackClickAspect(target, view, joinPoint); return null;
	}
}
