/*
 * Lets around advice proceed into onActivityResultBody, rebuilding two int codes and an Intent
 * from the values captured at construction.
 */
package com.bramenia.tutor.module.lessonhome;

import android.content.Intent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

// Splitted from method: 'onActivityResultBody' in 'com.bramenia.tutor.module.lessonhome.AggregationCommentFragment'
public class AdviceCommentOnActivityResultClosure extends AroundClosure {
    public AdviceCommentOnActivityResultClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The two codes are stored boxed, so Conversions.intValue turns them back into ints. The
        // slot order is fragment, first code, second code, Intent, JoinPoint.
        AggregationCommentFragment.onActivityResultBody((AggregationCommentFragment) state[0], Conversions.intValue(state[1]), Conversions.intValue(state[2]), (Intent) state[3], (JoinPoint) state[4]);
        return null;
    }
}
