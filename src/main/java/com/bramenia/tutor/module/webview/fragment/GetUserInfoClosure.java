package com.bramenia.tutor.module.webview.fragment;

import com.bramenia.android.common.webview.bridge.BaseBean2;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure over state laid out as bridge callback, user info bean, join point; run ignores its
 * args.
 */
public class GetUserInfoClosure extends AroundClosure {
	public GetUserInfoClosure(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) throws Throwable {
		Object[] state = this.state;
		// The handler's result is dropped and null is returned.
		GetUserInfoBridgeCallback.Companion.handleGetUserInfo((GetUserInfoBridgeCallback) state[0],
				(BaseBean2) state[1],
				(JoinPoint) state[2]);
		return null;
	}
}
