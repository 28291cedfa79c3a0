/*
 * A closure that forwards a row click to handleItemClick, which opens the item list for the
 * clicked subject.
 */
package com.bramenia.tutor.module.assessment;

import android.view.View;
import android.widget.AdapterView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ItemClickClosure2 extends AroundClosure {

    public ItemClickClosure2(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] thiz) throws Throwable {
        Object[] state = this.state;
        // Position and id arrive boxed at indexes 3 and 4 and are unboxed here. Throwables raised
        // while opening the item list propagate out of run.
        AssessmentRecordListFragment.handleItemClick(
                (AssessmentRecordListFragment) state[0]
                , (AdapterView) state[1]
                , (View) state[2]
                , Conversions.intValue(state[3])
                , Conversions.longValue(state[4])
                , (JoinPoint) state[5]);
        return null; //void, so just return null
    }
}
