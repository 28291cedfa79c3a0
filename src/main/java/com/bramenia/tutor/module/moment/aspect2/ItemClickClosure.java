/*
 * Runs MomentAspect.itemClickBody for AspectJ around advice with state unpacked as aspect,
 * AdapterView, View, an int, a long and the join point; the int and long are unboxed with
 * Conversions.
 */
package com.bramenia.tutor.module.moment.aspect2;

import android.view.View;
import android.widget.AdapterView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ItemClickClosure extends AroundClosure {
	public ItemClickClosure(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) throws Throwable {
		Object[] state = this.state;
		MomentAspect.itemClickBody((MomentAspect) state[0], (AdapterView) state[1], (View) state[2], Conversions.intValue(state[3]), Conversions.longValue(state[4]), (JoinPoint) state[5]);
		return null;
	}
}
