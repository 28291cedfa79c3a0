/*
 * Around-closure whose run calls the static
 * AbsBundleGroupsFilterView.OptionClickListener.onClickAroundBody with the captured listener, View
 * and join point, then returns null.
 */
package com.bramenia.tutor.module.lessonlist.bundlegroups;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FilterViewClickAspectClosure extends AroundClosure {
    public FilterViewClickAspectClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        AbsBundleGroupsFilterView.OptionClickListener.onClickAroundBody(
                (AbsBundleGroupsFilterView.OptionClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
