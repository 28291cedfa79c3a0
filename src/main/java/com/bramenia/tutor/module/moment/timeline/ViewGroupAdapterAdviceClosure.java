/*
 * Resumes TimelineFragment's item view construction for the list adapter from an around advice and
 * returns the body's result.
 */
package com.bramenia.tutor.module.moment.timeline;

import android.view.View;
import android.view.ViewGroup;

import com.bramenia.tutor.infra.legacy.widget.ListDataAdapter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ViewGroupAdapterAdviceClosure extends AroundClosure {
    public ViewGroupAdapterAdviceClosure(Object args[]) {
        super(args);
    }
    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // The slots hold the fragment, the ListDataAdapter, a boxed position, a View and the
        // parent ViewGroup. Only the position is unboxed, and the result is returned without a
        // cast.
        return TimelineFragment.getItemViewBody((TimelineFragment) state[0], (ListDataAdapter) state[1], Conversions.intValue(state[2]), (View) state[3], (ViewGroup) state[4], (JoinPoint) state[5]);
    }
}
