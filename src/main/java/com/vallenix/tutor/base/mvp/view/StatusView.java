/*
 * View contract for showing an error with its exception, a loading state, or content.
 */
package com.vallenix.tutor.base.mvp.view;

import com.bramenia.tutor.infra.api.base.NetApiException;

public interface StatusView extends com.bramenia.tutor.infra.mvp.view.MvpView {

    void showError(NetApiException neApiException);

    void showLoading();

    void showContent();
}
