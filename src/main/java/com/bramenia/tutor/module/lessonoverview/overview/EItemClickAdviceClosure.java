/*
 * Resumes LessonOverviewFragment.onItemClick for AspectJ around advice, rebuilding its six
 * arguments from the captured state array.
 */
package com.bramenia.tutor.module.lessonoverview.overview;

import android.view.View;
import android.widget.AdapterView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class EItemClickAdviceClosure extends AroundClosure {
    public EItemClickAdviceClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        Object[] objArr = this.state;
        // Slots 3 and 4 hold the boxed position and id; Conversions.intValue and longValue unbox
        // them, so a boxed 2 becomes int position 2.
        LessonOverviewFragment.onItemClick((LessonOverviewFragment) objArr[0], (AdapterView) objArr[1], (View) objArr[2], Conversions.intValue(objArr[3]), Conversions.longValue(objArr[4]), (JoinPoint) objArr[5]);
        return null;
    }
}
