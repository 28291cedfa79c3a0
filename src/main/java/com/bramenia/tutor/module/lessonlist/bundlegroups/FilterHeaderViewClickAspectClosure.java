/*
 * Around-closure whose run calls the static onClickAroundBody of BundleGroupsFilterHeaderView$1
 * with the captured listener instance, a View and the join point, then returns null.
 */
package com.bramenia.tutor.module.lessonlist.bundlegroups;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FilterHeaderViewClickAspectClosure extends AroundClosure {
    public FilterHeaderViewClickAspectClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        BundleGroupsFilterHeaderView$1.onClickAroundBody((BundleGroupsFilterHeaderView$1) state[0], (View) state[1],
                (JoinPoint) state[2]);
        return null;
    }
}
