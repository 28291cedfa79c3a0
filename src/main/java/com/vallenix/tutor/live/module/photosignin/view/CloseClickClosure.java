/*
 * Holds the listener, the clicked View and a JoinPoint in its state array. run ignores its
 * arguments, passes those three to CloseClickListener.onClickAdvice and returns null.
 */
package com.vallenix.tutor.live.module.photosignin.view;

import android.view.View;

import com.vallenix.tutor.live.module.photosignin.view.PhotoSigninDialog.CloseClickListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CloseClickClosure extends AroundClosure {
	public CloseClickClosure(Object[] state) {
		super(state);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		CloseClickListener.onClickAdvice((CloseClickListener)state[0], (View)state[1], (JoinPoint)state[2]);
		return null;
	}
}
