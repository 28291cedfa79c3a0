/*
 * Around closure over the fragment, two boxed ints and the join point; run ignores its args and
 * calls handleTwoIntArgs.
 */
package com.bramenia.tutor.module.webview.fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class TwoIntArgsClosure extends AroundClosure {
	public TwoIntArgsClosure(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) throws Throwable {
		Object[] state = this.state;
		// Slots 1 and 2 are unboxed with Conversions.intValue, so they have to hold numbers; the
		// method always returns null.
		CommonWebInterfaceBrowserFragment.handleTwoIntArgs(
				(CommonWebInterfaceBrowserFragment) state[0],
				Conversions.intValue(state[1]),
				Conversions.intValue(state[2]), (JoinPoint) state[3]);
		return null;
	}
}
