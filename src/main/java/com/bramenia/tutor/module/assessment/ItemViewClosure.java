/*
 * Around-closure for getItemView. run ignores its args and passes the captured fragment, record
 * item, recycled view (possibly null), parent and JoinPoint from slots 0 to 4, returning the row
 * view.
 */
package com.bramenia.tutor.module.assessment;

import android.view.View;
import android.view.ViewGroup;

import com.bramenia.tutor.module.assessment.model.AssessmentRecordItem;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ItemViewClosure extends AroundClosure {
    public ItemViewClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return AssessmentItemListFragment.getItemView_aroundBody16((AssessmentItemListFragment) state[0], (AssessmentRecordItem) state[1], (View) state[2], (ViewGroup) state[3], (JoinPoint) state[4]);
    }
}
