/*
 * An AspectJ around closure that replays an adapter item click by handing its saved state to
 * MomentItemBinder.itemClickBody, then returning null.
 */
package com.bramenia.tutor.module.moment.aspect2;

import android.view.View;
import android.widget.AdapterView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class AdapterItemClickClosure extends AroundClosure {
	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
      // Slots 3 and 4 hold boxed numbers that Conversions unboxes to int and long.
      MomentItemBinder.itemClickBody((MomentItemBinder) state[0], (AdapterView) state[1], (View) state[2], Conversions.intValue(state[3]), Conversions.longValue(state[4]), (JoinPoint) state[5]);
		return null;
	}

	public AdapterItemClickClosure(Object[] args) {
		super(args);
	}
}
