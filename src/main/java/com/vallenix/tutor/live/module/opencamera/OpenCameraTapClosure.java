/*
 * Holds the listener, the clicked View and a JoinPoint in its state array. run ignores its own
 * arguments, passes those three to OpenCameraDismissClickListener.onClickAdvice and returns null.
 */
package com.vallenix.tutor.live.module.opencamera;

import android.view.View;

import com.vallenix.tutor.live.module.opencamera.OpenCameraDialog.OpenCameraDismissClickListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OpenCameraTapClosure extends AroundClosure {
	public OpenCameraTapClosure(Object[] state) {
		super(state);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		OpenCameraDismissClickListener.onClickAdvice((OpenCameraDismissClickListener)state[0], (View)state[1], (JoinPoint)state[2]);
		return null;
	}
}
