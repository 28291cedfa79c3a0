/*
 * Runs MaterialListFragment.downloadMaterialAdvice with the fragment, EpisodeMaterial and
 * JoinPoint taken from slots 0 to 2 of the captured state.
 */
package com.bramenia.tutor.module.material;

import com.bramenia.tutor.model.common.episode.EpisodeMaterial;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DownloadMaterialClosure extends AroundClosure {
    public DownloadMaterialClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] obj = this.state;
        // A state array that is shorter, or has a slot of another type, fails here with an index
        // or cast exception.
        MaterialListFragment.downloadMaterialAdvice((MaterialListFragment) obj[0], (EpisodeMaterial) obj[1], (JoinPoint) obj[2]);
        return null;
    }
}
