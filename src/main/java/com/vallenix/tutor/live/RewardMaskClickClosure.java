/*
 * AspectJ around-closure whose run ignores its arguments and forwards a captured click to
 * RewardMaskView$1.handleClick, taking the listener, View and JoinPoint from state in that order.
 */
package com.vallenix.tutor.live;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RewardMaskClickClosure extends AroundClosure {
	public RewardMaskClickClosure(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		RewardMaskView$1.handleClick((RewardMaskView$1) state[0], (View) state[1], (JoinPoint) state[2]);
		return null;
	}
}
