/*
 * Around closure whose state is the fragment, then the join point; run ignores its own args, calls
 * handleNoArgs and always returns null.
 */
package com.bramenia.tutor.module.webview.fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class NoArgsClosure extends AroundClosure {
	public NoArgsClosure(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) throws Throwable {
		Object[] state = this.state;
		CommonWebInterfaceBrowserFragment.handleNoArgs((CommonWebInterfaceBrowserFragment) state[0],
				(JoinPoint) state[1]);
		return null;
	}
}
