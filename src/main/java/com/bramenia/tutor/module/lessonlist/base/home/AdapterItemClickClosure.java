/*
 * Replays a captured list item click: six state slots hold the fragment, adapter view, clicked
 * view, position, id and join point, which are passed on in that order.
 */
package com.bramenia.tutor.module.lessonlist.base.home;

import android.view.View;
import android.widget.AdapterView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class AdapterItemClickClosure extends AroundClosure {
    public AdapterItemClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // Position and id sit boxed in the object array, so Conversions turns them back into int
        // and long before the call.
        HomeLessonListFragment.onItemClick((HomeLessonListFragment) state[0], (AdapterView) state[1], (View) state[2], Conversions.intValue(state[3]), Conversions.longValue(state[4]), (JoinPoint) state[5]);
        return null;
    }
}
