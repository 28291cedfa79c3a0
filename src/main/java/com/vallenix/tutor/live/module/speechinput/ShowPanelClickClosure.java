/*
 * Lets the AspectJ runtime proceed with a ShowPanelClickListener click. run passes the listener,
 * view and join point held in state[0], state[1] and state[2] to its static onClickBody, then
 * returns null.
 */
package com.vallenix.tutor.live.module.speechinput;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ShowPanelClickClosure extends AroundClosure {
	public ShowPanelClickClosure(Object[] args) {
		super(args);
	}
	
	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		Object result = null;
		{
			SpeechInputPanel.ShowPanelClickListener.onClickBody((SpeechInputPanel.ShowPanelClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
		}
		return result;
	}
}
