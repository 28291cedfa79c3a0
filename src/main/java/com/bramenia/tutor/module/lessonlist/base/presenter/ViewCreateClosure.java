/*
 * AspectJ around closure for LessonListBaseFragment.createItemView: state holds the fragment,
 * adapter, boxed position, convert view, parent and join point, and run returns the built row
 * view.
 */
package com.bramenia.tutor.module.lessonlist.base.presenter;

import android.view.View;
import android.view.ViewGroup;

import com.bramenia.tutor.infra.legacy.widget.ListDataAdapter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ViewCreateClosure extends AroundClosure {
    public ViewCreateClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slot order must match how the state was packed; a mismatch fails with ClassCastException
        // when run executes.
        return LessonListBaseFragment.createItemView((LessonListBaseFragment) state[0], (ListDataAdapter) state[1],
                Conversions.intValue(state[2]), (View) state[3], (ViewGroup) state[4], (JoinPoint) state[5]);
    }
}
