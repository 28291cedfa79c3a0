/*
 * Lets AspectJ resume an around-advised click by passing the captured PraiseAvatarClickListener
 * (slot 0), the clicked View (slot 1) and the JoinPoint (slot 2) to openMomentDetail, returning
 * null.
 */
package com.bramenia.tutor.module.moment.aspect;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PraiseAvatarOpenMomentDetailClosure extends AroundClosure {
    public PraiseAvatarOpenMomentDetailClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        PraiseAvatarClickListener.openMomentDetail((PraiseAvatarClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
