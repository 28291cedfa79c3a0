/*
 * Resumes LessonOverviewFragment.getItemView for AspectJ around advice, rebuilding adapter,
 * position, View and ViewGroup from the captured state.
 */
package com.bramenia.tutor.module.lessonoverview.overview;

import android.view.View;
import android.view.ViewGroup;

import com.bramenia.tutor.infra.legacy.widget.ListDataAdapter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class EViewHolderAdviceClosure extends AroundClosure {
    public EViewHolderAdviceClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        Object[] objArr = this.state;
        // Slot 2 is a boxed position unwrapped by Conversions.intValue, so a boxed 0 becomes
        // position 0; the returned view goes straight back to the advice.
        return LessonOverviewFragment.getItemView((LessonOverviewFragment) objArr[0], (ListDataAdapter) objArr[1], Conversions.intValue(objArr[2]), (View) objArr[3], (ViewGroup) objArr[4], (JoinPoint) objArr[5]);
    }
}
