/*
 * Carries the arguments of an agenda list click and, when the around advice proceeds, unboxes them
 * and passes them to MyCourseAgendaClickListener.onAgendaItemClick.
 */
package com.bramenia.tutor.module.mycourse.calendar;

import android.view.View;
import android.widget.AdapterView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

// Around closure that runs the original agenda item click body.
public class AgendaClickClosure extends AroundClosure {
    @Override
    public Object run(Object[] state) {
        // Slots follow the array built in MyCourseAgendaClickListener.onItemClick: listener,
        // parent, view, position, id, join point; for example, position 3 sits boxed in slot 3 and
        // is unboxed to int 3.
        Object[] objArr = this.state;
        MyCourseAgendaClickListener.onAgendaItemClick((MyCourseAgendaClickListener) objArr[0], (AdapterView) objArr[1], (View) objArr[2], Conversions.intValue(objArr[3]), Conversions.longValue(objArr[4]), (JoinPoint) objArr[5]);
        return null;
    }

    public AgendaClickClosure(Object[] args) {
        super(args);
    }
}
