/*
 * Around-closure whose run calls FragmentAspect.itemSelectAroundBody with the captured aspect,
 * AdapterView, View, int, long and join point, then returns null.
 */
package com.bramenia.tutor.module.lessonlist.bundlegroups;

import android.view.View;
import android.widget.AdapterView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class FilterItemSelectAspectClosure extends AroundClosure {
    public FilterItemSelectAspectClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // Two primitives travel boxed: state[3] is unboxed to an int and state[4] to a long before
        // the call.
        FragmentAspect.itemSelectAroundBody((FragmentAspect) state[0], (AdapterView) state[1], (View) state[2],
                Conversions.intValue(state[3]), Conversions.longValue(state[4]), (JoinPoint) state[5]);
        return null;
    }
}
