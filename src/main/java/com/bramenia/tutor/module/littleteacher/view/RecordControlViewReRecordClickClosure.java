/*
 * Lets AspectJ around-advice proceed into
 * RecordControlView.ReRecordClickListener.handleReRecordClick with a stored listener, a View and a
 * join point.
 */
package com.bramenia.tutor.module.littleteacher.view;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RecordControlViewReRecordClickClosure extends AroundClosure {
    public RecordControlViewReRecordClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] _AJC_Args) {
        Object[] _state = (Object[]) this.state;
        // Expects three slots: the ReRecordClickListener, then the View, then the JoinPoint.
        RecordControlView.ReRecordClickListener.handleReRecordClick((RecordControlView.ReRecordClickListener) _state[0], (View) _state[1], (JoinPoint) _state[2]);
        return null;
    }
}
