/*
 * Holds the click listener, the clicked View and the join point so around advice can proceed into
 * the nested listener's static dismissDialog.
 */
package com.bramenia.tutor.module.lessonhome;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Splitted from method: 'dismissDialog' in 'com.bramenia.tutor.module.lessonhome.LessonHomeFragment$DismissDialogClickListener'
public class AdviceDismissDialogClosure extends AroundClosure {
    public AdviceDismissDialogClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // dismissDialog is reached through LessonHomeFragment.DismissDialogClickListener, so
        // state[0] must hold that nested type or the cast fails.
        LessonHomeFragment.DismissDialogClickListener.dismissDialog((LessonHomeFragment.DismissDialogClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
