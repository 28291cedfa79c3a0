/*
 * Closure that onItemClick passes to TutorAspect.weaveTutor. Its run unboxes the position and id,
 * calls applyItemClick, and returns null.
 */
package com.bramenia.tutor.module.mycourse.home;

import android.view.View;
import android.widget.AdapterView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ProductSearchItemClickClosure extends AroundClosure {
    public ProductSearchItemClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // The run argument is ignored; every value comes from the state captured at construction,
        // in the order fragment, view, row, position, id, join point.
        MyProductSearchFragment.applyItemClick((MyProductSearchFragment) state[0], (AdapterView) state[1], (View) state[2], Conversions.intValue(state[3]), Conversions.longValue(state[4]), (JoinPoint) state[5]);
        return null;
    }
}
