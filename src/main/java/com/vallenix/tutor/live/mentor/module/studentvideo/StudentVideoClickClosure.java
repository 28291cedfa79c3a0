/*
 * Around-closure for student video clicks. run forwards the captured listener, view and join point
 * to VideoClickListener.handleClick.
 */
package com.vallenix.tutor.live.mentor.module.studentvideo;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class StudentVideoClickClosure extends AroundClosure
{
	public StudentVideoClickClosure(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		// Positional state, in the order target, view and join point, as passed to the
		// constructor.
		VideoClickListener target = (VideoClickListener) state[0];
		View view = (View) state[1];
		JoinPoint joinPoint = (JoinPoint) state[2];
		VideoClickListener.handleClick(target, view, joinPoint);
		return null;
	}
}
