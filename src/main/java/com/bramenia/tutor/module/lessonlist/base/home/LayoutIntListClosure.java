/*
 * Renders stair zones into a linear layout by passing the captured fragment, layout, unboxed int,
 * list and join point to the static renderer.
 */
package com.bramenia.tutor.module.lessonlist.base.home;

import android.widget.LinearLayout;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class LayoutIntListClosure extends AroundClosure {
    public LayoutIntListClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // The list is cast as a raw List, so its element types are not checked here.
        HomeLessonListFragment.renderStairZones((HomeLessonListFragment) state[0], (LinearLayout) state[1], Conversions.intValue(state[2]), (List) state[3], (JoinPoint) state[4]);
        return null;
    }
}
