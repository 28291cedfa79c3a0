/*
 * Around-closure that forwards a stored Episode and a raw List to
 * KeynoteNameListFragment.launchKeynotePagesAdvice, with the fragment and join point.
 */
package com.bramenia.tutor.module.lessonhome.keynote;

import com.bramenia.tutor.model.common.episode.Episode;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class KeynoteEpisodeListAdvice extends AroundClosure {
    @Override
    public java.lang.Object run(java.lang.Object[] args) throws java.lang.Throwable {
        Object[] state = this.state;
        KeynoteNameListFragment.launchKeynotePagesAdvice((KeynoteNameListFragment)state[0], (Episode)state[1], (List)state[2], (JoinPoint)state[3]);
        return null;
    }

    public KeynoteEpisodeListAdvice(Object[] args) {
        super(args);
    }
}
