/*
 * Lets the aspect's around advice run the bundle-building step later: the state array captured at
 * construction is unpacked in run and handed to doCreateBundle.
 */
package com.bramenia.tutor.module.lessonhome.keynote;

import com.bramenia.tutor.model.common.episode.Episode;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class CreateBundleClosure extends AroundClosure {
    public CreateBundleClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slot order mirrors createBundle's packing, and Conversions unboxes the position and
        // mentor flag.
        return KeynotePagesFragment.doCreateBundle((Episode) state[0], (List) state[1], Conversions.intValue(state[2]),
                Conversions.booleanValue(state[3]), (JoinPoint) state[4]);
    }
}
