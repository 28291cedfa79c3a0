/*
 * AspectJ around closure that unpacks its captured state as aspect, clicked View and JoinPoint,
 * and hands them to ReplayLockClickAspect.onClickAdvice, returning null.
 */
package com.vallenix.tutor.live.module.replaylock;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ReplayLockClickClosure extends AroundClosure {
    public ReplayLockClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] obj = this.state;
        ReplayLockClickAspect.onClickAdvice((ReplayLockClickAspect) obj[0], (View) obj[1], (JoinPoint) obj[2]);
        return null;
    }
}
