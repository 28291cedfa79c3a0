/*
 * Around-closure for the camera button click in the student video module. run unpacks the
 * listener, view and join point and calls handleClick.
 */
package com.vallenix.tutor.live.mentor.module.studentvideo;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class StudentVideoCameraButtonClickClosure extends AroundClosure
{
	public StudentVideoCameraButtonClickClosure(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		// The state array must be ordered target, view, join point to pass these casts.
		CameraButtonClickListener target = (CameraButtonClickListener) state[0];
		View view = (View) state[1];
		JoinPoint joinPoint = (JoinPoint) state[2];
		CameraButtonClickListener.handleClick(target, view, joinPoint);
		return null;
	}
}
