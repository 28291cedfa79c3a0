/*
 * Resumes a back-button click on the report player by forwarding the fragment and join point to
 * ReportVideoPlayerFragment.onClickBackBody.
 */
package com.bramenia.tutor.module.littleteacher.player;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ClickBackClosure extends AroundClosure{
    public ClickBackClosure(Object[] state){
        super(state);
    }

    @Override
    public Object run(Object[] args){
        Object[] state = (Object[])this.state;
        // This needs a two-slot array with the fragment first and the join point second; null is
        // returned.
        ReportVideoPlayerFragment.onClickBackBody((ReportVideoPlayerFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}
