/*
 * Calls MaterialListFragment.showImageAdvice with the fragment, EpisodeMaterial and JoinPoint read
 * from state.
 */
package com.bramenia.tutor.module.material;

import com.bramenia.tutor.model.common.episode.EpisodeMaterial;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ShowImageClosure extends AroundClosure {
    public ShowImageClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] obj = this.state;
        // Slots must hold exactly these types in this order, or run fails with a
        // ClassCastException before the advice starts.
        MaterialListFragment.showImageAdvice((MaterialListFragment) obj[0], (EpisodeMaterial) obj[1], (JoinPoint) obj[2]);
        return null;
    }
}
