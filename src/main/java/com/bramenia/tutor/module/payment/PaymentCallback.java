package com.bramenia.tutor.module.payment;

import com.bramenia.tutor.infra.mvp.presenter.Presenter;

/**
 * Declares no members of its own, so implementing it means implementing only Presenter.
 */
public interface PaymentCallback extends Presenter {
}
