/*
 * Around closure over the fragment, a CommonWebViewInterface and the join point, in that order;
 * run ignores its args, passes the state to handleSecondaryWebViewInterface and returns null.
 */
package com.bramenia.tutor.module.webview.fragment;

import com.bramenia.android.common.webview.CommonWebViewInterface;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SecondaryWebViewInterfaceClosure extends AroundClosure {
	public SecondaryWebViewInterfaceClosure(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		CommonWebInterfaceBrowserFragment.handleSecondaryWebViewInterface((CommonWebInterfaceBrowserFragment) state[0],
				(CommonWebViewInterface) state[1],
				(JoinPoint) state[2]);
		return null;
	}
}
