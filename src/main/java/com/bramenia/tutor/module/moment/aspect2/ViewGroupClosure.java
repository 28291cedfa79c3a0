/*
 * Returns MomentItemBinder.viewGroupBody's result to AspectJ around advice; state holds the
 * binder, a ListDataAdapter, a boxed int unpacked by Conversions.intValue, a View, a ViewGroup and
 * the join point, in that order.
 */
package com.bramenia.tutor.module.moment.aspect2;

import android.view.View;
import android.view.ViewGroup;

import com.bramenia.tutor.infra.legacy.widget.ListDataAdapter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ViewGroupClosure extends AroundClosure {
	public ViewGroupClosure(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		return MomentItemBinder.viewGroupBody((MomentItemBinder) state[0], (ListDataAdapter) state[1], Conversions.intValue(state[2]), (View) state[3], (ViewGroup) state[4], (JoinPoint) state[5]);
	}
}
