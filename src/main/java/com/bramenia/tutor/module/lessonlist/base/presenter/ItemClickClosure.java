/*
 * AspectJ around closure for the fragment's row-click handler: state carries the fragment,
 * AdapterView, clicked View, boxed position, boxed row id and join point. Run unboxes them for
 * LessonListBaseFragment.onItemClick and declares Throwable.
 */
package com.bramenia.tutor.module.lessonlist.base.presenter;

import android.view.View;
import android.widget.AdapterView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ItemClickClosure extends AroundClosure {
    public ItemClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        LessonListBaseFragment.onItemClick((LessonListBaseFragment) state[0], (AdapterView) state[1], (View) state[2],
                Conversions.intValue(state[3]), Conversions.longValue(state[4]), (JoinPoint) state[5]);
        return null;
    }
}
