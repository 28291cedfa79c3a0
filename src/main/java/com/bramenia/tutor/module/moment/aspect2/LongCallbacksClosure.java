/*
 * Runs PraisePresenterImpl.longCallbacksBody for AspectJ around advice, unpacking state as
 * presenter, a long, a boolean, a Kotlin Function1 and Function0, then the join point; the long
 * and boolean are unboxed with Conversions.
 */
package com.bramenia.tutor.module.moment.aspect2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class LongCallbacksClosure extends AroundClosure {
	public LongCallbacksClosure(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) throws Throwable {
		Object[] state = this.state;
		PraisePresenterImpl.longCallbacksBody((PraisePresenterImpl) state[0], Conversions.longValue(state[1]), Conversions.booleanValue(state[2]), (Function1) state[3], (Function0) state[4], (JoinPoint) state[5]);
		return null;
	}
}
