/*
 * Around-closure whose run calls the static
 * BundleGroupsFilterPopupHelper.HideClickListener.onClickAroundBody with the captured listener,
 * View and join point, then returns null.
 */
package com.bramenia.tutor.module.lessonlist.bundlegroups;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FilterPopupFClickAspectClosure extends AroundClosure {
    public FilterPopupFClickAspectClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        BundleGroupsFilterPopupHelper.HideClickListener.onClickAroundBody(
                (BundleGroupsFilterPopupHelper.HideClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
