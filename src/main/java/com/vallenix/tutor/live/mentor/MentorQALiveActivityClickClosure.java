/*
 * AspectJ around-closure for the live activity's click. run reads the target activity, the clicked
 * view and the join point from the captured state, calls onLiveBackClick and returns null.
 */
package com.vallenix.tutor.live.mentor;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MentorQALiveActivityClickClosure extends AroundClosure
{
	public MentorQALiveActivityClickClosure(Object[] args) {
		super(args);
	}
	
	@Override
	public Object run(Object[] args) {
		// Slots are positional (0 target, 1 view, 2 join point), so a constructor array in any
		// other order fails the casts below.
		Object[] state = this.state;
		MentorQALiveActivity target = (MentorQALiveActivity) state[0];
		View view = (View) state[1];
		JoinPoint joinPoint = (JoinPoint) state[2];
		MentorQALiveActivity.onLiveBackClick(target, view, joinPoint); return null;
	}
}
