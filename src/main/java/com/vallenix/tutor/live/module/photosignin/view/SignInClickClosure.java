/*
 * Holds the listener, the clicked View and a JoinPoint in its state array. run ignores its
 * arguments, passes those three to SignInClickListener.handleClick and returns null.
 */
package com.vallenix.tutor.live.module.photosignin.view;

import android.view.View;

import com.vallenix.tutor.live.module.photosignin.view.PhotoSigninView.SignInClickListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SignInClickClosure extends AroundClosure {
	public SignInClickClosure(Object[] state) {
		super(state);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		SignInClickListener.handleClick((SignInClickListener)state[0], (View)state[1], (JoinPoint)state[2]);
		return null;
	}
}
