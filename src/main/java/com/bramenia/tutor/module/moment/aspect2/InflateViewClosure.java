/*
 * Runs MomentAspect.inflateViewBody for AspectJ around advice with state unpacked as aspect,
 * LayoutInflater, View, Bundle and join point; the array order must match these casts.
 */
package com.bramenia.tutor.module.moment.aspect2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class InflateViewClosure extends AroundClosure {
	public InflateViewClosure(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		MomentAspect.inflateViewBody((MomentAspect) state[0], (LayoutInflater) state[1], (View) state[2], (Bundle) state[3], (JoinPoint) state[4]);
		return null;
	}
}
