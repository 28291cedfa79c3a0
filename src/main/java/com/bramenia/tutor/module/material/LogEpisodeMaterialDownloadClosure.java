/*
 * Runs MaterialListFragment.logEpisodeMaterialDownloadAdvice with four slots in order: fragment,
 * EpisodeMaterial, a String and the JoinPoint.
 */
package com.bramenia.tutor.module.material;

import com.bramenia.tutor.model.common.episode.EpisodeMaterial;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LogEpisodeMaterialDownloadClosure extends AroundClosure {
    public LogEpisodeMaterialDownloadClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] obj = this.state;
        // The String in slot 2 is passed through as is, so a null there reaches the advice as
        // null. The method then returns null.
        MaterialListFragment.logEpisodeMaterialDownloadAdvice((MaterialListFragment) obj[0], (EpisodeMaterial) obj[1], (String) obj[2], (JoinPoint) obj[3]);
        return null;
    }
}
