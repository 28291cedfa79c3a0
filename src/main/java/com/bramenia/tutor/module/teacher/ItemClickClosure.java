/*
 * An AspectJ around-closure that replays an item-click call into TeacherAspect.onItemClick using
 * six captured state slots.
 */
package com.bramenia.tutor.module.teacher;

import android.view.View;
import android.widget.AdapterView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ItemClickClosure extends AroundClosure {
    public ItemClickClosure(Object[] objects) {
        super(objects);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The slots are the aspect, the AdapterView, the View, the position as a boxed int, the id
        // as a boxed long and the JoinPoint, matching the parameters of
        // AdapterView.OnItemClickListener.onItemClick.
        TeacherAspect.onItemClick((TeacherAspect) state[0], (AdapterView) state[1], (View) state[2],
                Conversions.intValue(state[3]), Conversions.longValue(state[4]), (JoinPoint) state[5]);
        return null;
    }
}
