/*
 * Runs MomentItemBinder.bundleBody on the binder, Bundle and join point stored in state, in that
 * order, and returns null.
 */
package com.bramenia.tutor.module.moment.aspect2;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BundleClosure extends AroundClosure {
	public BundleClosure(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		MomentItemBinder.bundleBody((MomentItemBinder) state[0], (Bundle) state[1], (JoinPoint) state[2]);
		return null;
	}
}
