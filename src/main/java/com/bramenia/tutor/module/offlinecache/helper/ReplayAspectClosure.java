/*
 * An AspectJ around-closure: when the advice proceeds, run passes the values captured in its state
 * array to the listener's static dismissDialog method.
 */
package com.bramenia.tutor.module.offlinecache.helper;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * AspectJ around closure that invokes the woven method of
 * {@link OfflineReplayMigrationHelper.DismissDialogListener}.
 *
 */
public class ReplayAspectClosure extends AroundClosure {
    public ReplayAspectClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] objects) {
        // The slots are fixed by position: the listener at 0, the view at 1 and the join point at
        // 2. The objects argument is ignored, and the result is always null.
        Object[] state = this.state;
        OfflineReplayMigrationHelper.DismissDialogListener.dismissDialog(
                (OfflineReplayMigrationHelper.DismissDialogListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
