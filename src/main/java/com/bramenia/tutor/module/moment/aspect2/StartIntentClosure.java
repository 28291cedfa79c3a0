/*
 * Runs MomentItemBinder.startIntentBody for AspectJ around advice with state unpacked as binder,
 * Context, Intent and join point; the casts fix that array order.
 */
package com.bramenia.tutor.module.moment.aspect2;

import android.content.Context;
import android.content.Intent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class StartIntentClosure extends AroundClosure {
	public StartIntentClosure(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		MomentItemBinder.startIntentBody((MomentItemBinder) state[0], (Context) state[1], (Intent) state[2], (JoinPoint) state[3]);
		return null;
	}
}
