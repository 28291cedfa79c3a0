/*
 * Runs MomentItemBinder.intentResultBody for AspectJ around advice; state holds the binder, two
 * boxed ints unpacked with Conversions.intValue, an Intent and the join point.
 */
package com.bramenia.tutor.module.moment.aspect2;

import android.content.Intent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class IntentResultClosure extends AroundClosure {
	public IntentResultClosure(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		MomentItemBinder.intentResultBody((MomentItemBinder) state[0], Conversions.intValue(state[1]), Conversions.intValue(state[2]), (Intent) state[3], (JoinPoint) state[4]);
		// Nothing comes back from the body, so null is returned.
		return null;
	}
}
