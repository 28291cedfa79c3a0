/*
 * Around-closure that returns FragmentAspect.getViewAroundBody's result for the state it holds:
 * aspect, ListDataAdapter, int, View, ViewGroup and join point, in that order.
 */
package com.bramenia.tutor.module.lessonlist.bundlegroups;

import android.view.View;
import android.view.ViewGroup;

import com.bramenia.tutor.infra.legacy.widget.ListDataAdapter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class FilterAspectClosureGetView extends AroundClosure {
    public FilterAspectClosureGetView(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slot order must match how the state array was filled; the int in state[2] arrives boxed
        // and is unboxed here.
        return FragmentAspect.getViewAroundBody((FragmentAspect) state[0], (ListDataAdapter) state[1],
                Conversions.intValue(state[2]), (View) state[3], (ViewGroup) state[4], (JoinPoint) state[5]);
    }
}
