/*
 * Unpacks five values by index, a CommentEpisodeFragment, LayoutInflater, View, Bundle and
 * JoinPoint, and passes them to CommentEpisodeFragment.setupViewBody; it returns null, so whatever
 * packs this state must supply exactly that order.
 */
package com.bramenia.tutor.module.episodecomment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OnCreateViewAdviceClosure extends AroundClosure {
    public OnCreateViewAdviceClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        CommentEpisodeFragment.setupViewBody((CommentEpisodeFragment) state[0], (LayoutInflater) state[1], (View) state[2], (Bundle) state[3], (JoinPoint) state[4]);
        return null;
    }
}
