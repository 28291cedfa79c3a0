package com.bramenia.tutor.module.webview.fragment;

import com.bramenia.android.common.webview.bridge.BaseBean2;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure over state laid out as bridge callback, login bean, join point; the args passed to run
 * are ignored.
 */
public class LoginClosure extends AroundClosure {
	public LoginClosure(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) throws Throwable {
		Object[] state = this.state;
		// The handler's return is dropped and null is returned, so the woven call behaves as void.
		LoginBridgeCallback.Companion.handleLogin((LoginBridgeCallback) state[0],
				(BaseBean2) state[1],
				(JoinPoint) state[2]);
		return null;
	}
}
