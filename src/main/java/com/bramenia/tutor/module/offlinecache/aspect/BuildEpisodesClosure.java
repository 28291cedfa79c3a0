/*
 * Lets around advice proceed into OfflineCacheLoader.buildEpisodes and hands its return value back
 * to the advice.
 */
package com.bramenia.tutor.module.offlinecache.aspect;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BuildEpisodesClosure extends AroundClosure {
    public BuildEpisodesClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) throws Throwable {
        Object[] closureState = this.state;
        return OfflineCacheLoader.buildEpisodes((OfflineCacheLoader) closureState[0], (List) closureState[1], (JoinPoint) closureState[2]);
    }
}
