/*
 * Builds a bundle body from two captured lists through a static method on ChannelsPrefFragment;
 * unlike the other closures, no fragment instance occupies slot zero.
 */
package com.bramenia.tutor.module.lessonlist.base.home;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class StaticListPairClosure extends AroundClosure {
    public StaticListPairClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return ChannelsPrefFragment.createBundleBody((List) state[0], (List) state[1], (JoinPoint) state[2]);
    }
}
