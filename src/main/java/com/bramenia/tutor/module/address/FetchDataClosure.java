/*
 * Completes AddressListPresenter.requestPage. run unpacks the presenter, cursor, boxed page size
 * and listener from the stored state in that order, and forwards them with the join point to
 * doFetchData.
 */
package com.bramenia.tutor.module.address;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

import com.bramenia.tutor.infra.api.base.ApiClient;

public class FetchDataClosure extends AroundClosure {
    public FetchDataClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        AddressListPresenter.doFetchData((AddressListPresenter) state[0], (String) state[1], Conversions.intValue(state[2]), (ApiClient.ResultListener) state[3], (JoinPoint) state[4]);
        return null;
    }

}
