/*
 * AspectJ closure that proceeds into the list fragment's item-click body.
 */
package com.bramenia.tutor.module.order;

import android.view.View;
import android.widget.AdapterView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class TransferableListItemClickClosure extends AroundClosure {
    public TransferableListItemClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        TransferableLessonListFragment transferableLessonListFragment = (TransferableLessonListFragment) state[0];
        AdapterView adapterView = (AdapterView) state[1];
        View view = (View) state[2];
        // The parent AdapterView, the clicked View, the int and the long follow the parameter
        // order of AdapterView.OnItemClickListener.onItemClick; the int is unboxed from slot 3,
        // the long from slot 4, and the join point sits in slot 5.
        int intValue = Conversions.intValue(state[3]);
        long longValue = Conversions.longValue(state[4]);
        TransferableLessonListFragment.onItemClickBody(transferableLessonListFragment, adapterView, view, intValue, longValue, (JoinPoint) state[5]);
        return null;
    }
}
