/*
 * Passes a view and two sub zones from state slots one through three to the fragment's static
 * handler, with the fragment first and the join point in slot four.
 */
package com.bramenia.tutor.module.lessonlist.base.home;

import android.view.View;

import com.bramenia.tutor.module.lessonlist.base.home.model.SubZone;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SubZonePairClosure extends AroundClosure {
    public SubZonePairClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        HomeLessonListFragment.onSubZonePair((HomeLessonListFragment) state[0], (View) state[1], (SubZone) state[2], (SubZone) state[3], (JoinPoint) state[4]);
        return null;
    }
}
