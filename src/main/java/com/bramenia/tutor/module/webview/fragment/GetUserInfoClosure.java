package com.bramenia.tutor.module.webview.fragment;

import com.bramenia.android.common.webview.bean.GetUserInfoBean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure over state laid out as fragment, user info bean, join point; run ignores its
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
		CommonWebInterfaceBrowserFragment.handleGetUserInfo((CommonWebInterfaceBrowserFragment) state[0],
				(GetUserInfoBean) state[1],
				(JoinPoint) state[2]);
		return null;
	}
}
