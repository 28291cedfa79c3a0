/*
 * Methods split into three kinds: render calls that change the page, toasts and dialogs that tell
 * or ask the user, and two calls that close the screen with a result. The presenter picks which of
 * these to call.
 */
package com.bramenia.tutor.module.payment;

import com.bramenia.tutor.infra.mvp.view.MvpView;

/**
 * The QR-code pay screen as QRPayPresenter drives it (QRPayFragment implements it).
 */
public interface QRPayView extends MvpView {

    /** Shows the code for the pay type with the amount; a null url keeps the code already shown. */
    void render(QRPayPresenter.QRPayType qrPayType, double money, String qrCodeUrl);

    /** Switches to the Alipay tab without asking. */
    void switchToAlipayTab();

    /** Tells the user that the paid check failed. */
    void toastNetworkError();

    /** Shows the page for an order that was cancelled. */
    void renderOrderCancelled();

    /** Shows the page for a code that could not be made. */
    void renderErrorView();

    /**
     * This is the general progress, kept apart from showConfirmProgress, which is used for the
     * paid check.
     */
    void showProgress();

    /** The progress shown while the order's paid state is checked. */
    void showConfirmProgress();

    /**
     * Hides the progress shown by the calls above.
     */
    void dismissProgress();

    /** Asks whether to leave an order that is not paid yet. */
    void showBackConfirmDialog();

    /** Asks before switching to Alipay. */
    void showAlipayMethodConfirmDialog();

    /** Tells the user that the order is not paid yet. */
    void toastUnpaid();

    /** Closes the screen with the paid result. */
    void paySuccess();

    /** Closes the screen with the error result. */
    void backWithError();
}
