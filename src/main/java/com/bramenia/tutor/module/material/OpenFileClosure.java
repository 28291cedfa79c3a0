/*
 * Replays MaterialListFragment.openFileAdvice with the fragment, EpisodeMaterial and JoinPoint
 * from state.
 */
package com.bramenia.tutor.module.material;

import com.bramenia.tutor.model.common.episode.EpisodeMaterial;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OpenFileClosure extends AroundClosure {
    public OpenFileClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] obj = this.state;
        MaterialListFragment.openFileAdvice((MaterialListFragment) obj[0], (EpisodeMaterial) obj[1], (JoinPoint) obj[2]);
        return null;
    }
}
