/*
 * Lets AspectJ around-advice proceed into RecordControlView.SingleClickListener.handleSingleClick
 * with a stored listener, a View and a join point.
 */
package com.bramenia.tutor.module.littleteacher.view;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RecordControlViewSingleClickClosure extends AroundClosure {
    public RecordControlViewSingleClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] _AJC_Args) {
        Object[] _state = (Object[]) this.state;
        // Needs the SingleClickListener at slot 0, the View at 1 and the JoinPoint at 2, and run
        // returns null afterward.
        RecordControlView.SingleClickListener.handleSingleClick((RecordControlView.SingleClickListener) _state[0], (View) _state[1], (JoinPoint) _state[2]);
        return null;
    }
}
