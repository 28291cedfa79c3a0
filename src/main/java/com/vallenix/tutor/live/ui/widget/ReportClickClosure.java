/*
 * Lets an around advice proceed into AnswerClickListener.onClick_aroundBody1. It unpacks the
 * listener, the clicked View and the JoinPoint that AnswerClickListener.onClick stored.
 */
package com.vallenix.tutor.live.ui.widget;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ReportClickClosure extends AroundClosure {
	public ReportClickClosure(Object[] state) {
		super(state);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		AnswerClickListener.onClick_aroundBody1((AnswerClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
		return null;
	}
}
