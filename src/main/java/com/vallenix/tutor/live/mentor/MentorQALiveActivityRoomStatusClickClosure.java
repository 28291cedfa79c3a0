/*
 * Around-closure for the room status click listener. run takes the listener, view and join point
 * from the captured state, hands them to the listener's static handleClick and returns null.
 */
package com.vallenix.tutor.live.mentor;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MentorQALiveActivityRoomStatusClickClosure extends AroundClosure
{

	public MentorQALiveActivityRoomStatusClickClosure(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		// The array given to the constructor must hold exactly these three objects in this order,
		// or these casts throw ClassCastException.
		MentorQALiveActivity$RoomStatusClickListener target = (MentorQALiveActivity$RoomStatusClickListener) state[0];
		View view = (View) state[1];
		JoinPoint joinPoint = (JoinPoint) state[2];
		MentorQALiveActivity$RoomStatusClickListener.handleClick(target, view, joinPoint);
		return null;
	}
}
