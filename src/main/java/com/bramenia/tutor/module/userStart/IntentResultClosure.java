/*
 * AspectJ around closure that runs SelectSchoolFragment.handleActivityResult. It takes the
 * fragment, then unboxes the request and result codes at indices 1 and 2 with
 * Conversions.intValue, then takes the Intent and the join point from indices 3 and 4.
 */
package com.bramenia.tutor.module.userStart;

import android.content.Intent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class IntentResultClosure extends AroundClosure {
    public IntentResultClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] obj) {
        SelectSchoolFragment.handleActivityResult((SelectSchoolFragment) this.state[0], Conversions.intValue(this.state[1]), Conversions.intValue(this.state[2]), (Intent) this.state[3], (JoinPoint) this.state[4]);
        return null;
    }
}
