/*
 * Runs MomentItemBinder.listFlagsBody for AspectJ around advice; state holds the binder, a raw
 * List, two boxed booleans unboxed by Conversions, and the join point last.
 */
package com.bramenia.tutor.module.moment.aspect2;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ListFlagsClosure extends AroundClosure {
	public ListFlagsClosure(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) throws Throwable {
		Object[] state = this.state;
		MomentItemBinder.listFlagsBody((MomentItemBinder) state[0], (List) state[1], Conversions.booleanValue(state[2]), Conversions.booleanValue(state[3]), (JoinPoint) state[4]);
		return null;
	}
}
