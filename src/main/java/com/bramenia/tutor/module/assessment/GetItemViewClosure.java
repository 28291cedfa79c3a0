/*
 * A closure that binds one list row by calling bindSubjectView with the fragment, subject,
 * position, recycled view, parent and join point from its state.
 */
package com.bramenia.tutor.module.assessment;

import android.view.View;
import android.view.ViewGroup;

import com.bramenia.tutor.model.common.Subject;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class GetItemViewClosure extends AroundClosure {

    public GetItemViewClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] thiz) {
        Object[] state = this.state;
        // State index 2 holds the boxed position, unboxed here. The returned row view goes back
        // through the aspect to getItemView.
        return AssessmentRecordListFragment.bindSubjectView(
                (AssessmentRecordListFragment) state[0]
                , (Subject) state[1]
                , Conversions.intValue(state[2])
                , (View) state[3]
                , (ViewGroup) state[4]
                , (JoinPoint) state[5]);
    }
}
