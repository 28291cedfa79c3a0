/*
 * Unpacks the presenter, a boxed flag and the join point; Conversions.booleanValue unboxes the
 * flag before GiftSpreadDetailPresenter.transferWithoutGiftImpl is called, and run returns null.
 */
package com.bramenia.tutor.module.order;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class GiftSpreadTransferWithoutGiftClosure extends AroundClosure {
    public GiftSpreadTransferWithoutGiftClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] ajc$args) {
        Object[] obj = this.state;
        GiftSpreadDetailPresenter.transferWithoutGiftImpl((GiftSpreadDetailPresenter) obj[0], Conversions.booleanValue(obj[1]), (JoinPoint) obj[2]);
        return null;
    }
}
