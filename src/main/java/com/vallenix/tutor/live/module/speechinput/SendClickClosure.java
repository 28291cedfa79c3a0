/*
 * Lets the AspectJ runtime proceed with a SendClickListener click. run passes the listener, view
 * and join point held in state[0], state[1] and state[2] to its static handleClick, then returns
 * null.
 */
package com.vallenix.tutor.live.module.speechinput;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SendClickClosure extends AroundClosure {
	public SendClickClosure(Object[] args) {
		super(args);
	}
	
	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		Object result = null;
		{
			SpeechInputPanel.SendClickListener.handleClick((SpeechInputPanel.SendClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
		}
		return result;
	}
}
