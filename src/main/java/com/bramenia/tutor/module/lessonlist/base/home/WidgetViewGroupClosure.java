/*
 * Produces an item view by passing the fragment, list adapter, unboxed position, convert view,
 * parent group and join point from six state slots to the static method.
 */
package com.bramenia.tutor.module.lessonlist.base.home;

import android.view.View;
import android.view.ViewGroup;

import com.bramenia.tutor.infra.legacy.widget.ListDataAdapter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class WidgetViewGroupClosure extends AroundClosure {
    public WidgetViewGroupClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The static method's result is returned as is, so run hands back exactly the view it
        // produced.
        return HomeLessonListFragment.getItemView((HomeLessonListFragment) state[0], (ListDataAdapter) state[1], Conversions.intValue(state[2]), (View) state[3], (ViewGroup) state[4], (JoinPoint) state[5]);
    }
}
