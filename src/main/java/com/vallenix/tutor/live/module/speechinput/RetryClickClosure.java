/*
 * Lets the AspectJ runtime proceed with a RetryClickListener click. run passes the listener, view
 * and join point held in state[0], state[1] and state[2] to its static handleClick, then returns
 * null.
 */
package com.vallenix.tutor.live.module.speechinput;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RetryClickClosure extends AroundClosure {
	public RetryClickClosure(Object[] args) {
		super(args);
	}
	
	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		Object result = null;
		{
			SpeechInputPanel.RetryClickListener.handleClick((SpeechInputPanel.RetryClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
		}
		return result;
	}
}
