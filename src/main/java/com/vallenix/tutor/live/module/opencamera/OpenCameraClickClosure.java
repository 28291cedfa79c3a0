/*
 * Holds the listener, the clicked View and a JoinPoint in its state array. run ignores its own
 * arguments, passes those three to OpenCameraConfirmClickListener.onClickAdvice and returns null.
 */
package com.vallenix.tutor.live.module.opencamera;

import android.view.View;

import com.vallenix.tutor.live.module.opencamera.OpenCameraDialog.OpenCameraConfirmClickListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OpenCameraClickClosure extends AroundClosure {
	public OpenCameraClickClosure(Object[] state) {
		super(state);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		OpenCameraConfirmClickListener.onClickAdvice((OpenCameraConfirmClickListener)state[0], (View)state[1], (JoinPoint)state[2]);
		return null;
	}
}
