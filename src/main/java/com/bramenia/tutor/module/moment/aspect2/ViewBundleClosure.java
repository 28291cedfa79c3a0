/*
 * Runs MomentItemBinder.viewBundleBody for AspectJ around advice with the binder, a View, a Bundle
 * and the join point taken from state; run may throw Throwable.
 */
package com.bramenia.tutor.module.moment.aspect2;

import android.os.Bundle;
import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ViewBundleClosure extends AroundClosure {
	public ViewBundleClosure(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) throws Throwable {
		Object[] state = this.state;
		MomentItemBinder.viewBundleBody((MomentItemBinder) state[0], (View) state[1], (Bundle) state[2], (JoinPoint) state[3]);
		return null;
	}
}
