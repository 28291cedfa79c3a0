/*
 * An AspectJ around closure that forwards the saved binder, NewsSummary and join point to
 * MomentItemBinder.newsSummaryBody.
 */
package com.bramenia.tutor.module.moment.aspect2;

import com.bramenia.tutor.module.moment.model.NewsSummary;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class NewsSummaryClosure extends AroundClosure {
	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
      MomentItemBinder.newsSummaryBody((MomentItemBinder) state[0], (NewsSummary) state[1], (JoinPoint) state[2]);
		return null;
	}

	/**
	 * Slot order must be binder, NewsSummary, join point.
	 */
	public NewsSummaryClosure(Object[] args) {
		super(args);
	}
}
