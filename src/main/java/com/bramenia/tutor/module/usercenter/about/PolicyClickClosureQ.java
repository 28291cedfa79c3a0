/*
 * Lets around advice on a click proceed into VersionCheckClickListener.onVersionCheckClicked with
 * the captured listener, clicked View and JoinPoint.
 */
package com.bramenia.tutor.module.usercenter.about;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PolicyClickClosureQ extends AroundClosure {

    public PolicyClickClosureQ(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // State order is listener, View, JoinPoint; mismatches throw ClassCastException.
        Object[] state = this.state;
        AboutFragment.VersionCheckClickListener.onVersionCheckClicked((AboutFragment.VersionCheckClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
