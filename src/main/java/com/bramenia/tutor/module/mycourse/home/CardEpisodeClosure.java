/*
 * AspectJ around-advice closure that replays MyProductListPresenter.refreshMentorQAEntryImpl from
 * the state array captured at construction.
 */
package com.bramenia.tutor.module.mycourse.home;

import com.bramenia.tutor.module.qa.model.MentorQAEpisode;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CardEpisodeClosure extends AroundClosure {public CardEpisodeClosure(Object[] args) { super(args); }
    
    @Override
    public java.lang.Object run(Object[] args) {
        Object[] state = this.state;
        // The slots are read as presenter, MentorQAEpisode and join point, in that order; the run
        // argument is never used.
        MyProductListPresenter.refreshMentorQAEntryImpl((MyProductListPresenter) state[0],(MentorQAEpisode) state[1],(JoinPoint)state[2]);
        return null;
    }
}
