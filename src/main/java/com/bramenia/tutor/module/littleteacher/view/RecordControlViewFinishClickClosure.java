/*
 * Lets AspectJ around-advice proceed into
 * RecordControlView.FinishRecordClickListener.handleFinishClick with a stored listener, a View and
 * a join point.
 */
package com.bramenia.tutor.module.littleteacher.view;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RecordControlViewFinishClickClosure extends AroundClosure {
    public RecordControlViewFinishClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] _AJC_Args) {
        Object[] _state = (Object[]) this.state;
        // The casts throw ClassCastException unless the slots hold FinishRecordClickListener, View
        // and JoinPoint in that order.
        RecordControlView.FinishRecordClickListener.handleFinishClick((RecordControlView.FinishRecordClickListener) _state[0], (View) _state[1], (JoinPoint) _state[2]);
        return null;
    }
}
