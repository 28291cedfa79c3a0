/*
 * Around-advice closure (AspectJ) that proceeds into GiftSpreadDetailFragment.renderGiftTitle; run
 * ignores its args parameter and reads the fragment, the title String and the join point from
 * slots 0, 1 and 2 of the array stored by the constructor.
 */
package com.bramenia.tutor.module.order;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GiftSpreadTitleClosure extends AroundClosure {
    public GiftSpreadTitleClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        GiftSpreadDetailFragment giftSpreadDetailFragment = (GiftSpreadDetailFragment) state[0];
        String str = (String) state[1];
        GiftSpreadDetailFragment.renderGiftTitle(giftSpreadDetailFragment, str, (JoinPoint) state[2]);
        return null;
    }
}
