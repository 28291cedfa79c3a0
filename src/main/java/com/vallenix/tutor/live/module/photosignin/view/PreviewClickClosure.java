/*
 * Holds the listener, the clicked View and a JoinPoint in its state array. run ignores its
 * arguments, passes those three to PreviewClickListener.handleClick and returns null.
 */
package com.vallenix.tutor.live.module.photosignin.view;

import android.view.View;

import com.vallenix.tutor.live.module.photosignin.view.PhotoSigninView.PreviewClickListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PreviewClickClosure extends AroundClosure {
	public PreviewClickClosure(Object[] state) {
		super(state);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		PreviewClickListener.handleClick((PreviewClickListener)state[0], (View)state[1], (JoinPoint)state[2]);
		return null;
	}
}
