/*
 * Switches the view to its loading state after a coupon-summary lookup; the boolean tells whether
 * a fresh summary arrived.
 */
package com.bramenia.tutor.module.payment;

import com.bramenia.tutor.infra.api.callback.ValueCallback2;

class DjClosure14 implements ValueCallback2<Boolean> {
    final OpenOrderPresenter presenter;

    DjClosure14(OpenOrderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Boolean shouldReload) {
        // On true, the selected coupon is cleared and content is shown before loading, so the new
        // summary is applied without a stale choice.
        if (shouldReload.booleanValue()) {
            this.presenter.clearSelectedCoupon();
            this.presenter.view.showContent();
            this.presenter.view.showLoading();
            return;
        }
        this.presenter.view.showLoading();
    }
}
