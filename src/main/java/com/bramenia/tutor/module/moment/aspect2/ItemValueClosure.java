/*
 * Returns MomentItemBinder.itemValueBody's result to AspectJ around advice, with the binder from
 * state[0] and the join point from state[1].
 */
package com.bramenia.tutor.module.moment.aspect2;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ItemValueClosure extends AroundClosure {
	public ItemValueClosure(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		return MomentItemBinder.itemValueBody((MomentItemBinder) state[0], (JoinPoint) state[1]);
	}
}
