/*
 * Combines the AuthProvider request-tag contract with the infra MvpView interface.
 */
package com.vallenix.tutor.base.mvp.view;

import com.bramenia.tutor.infra.api.base.AuthProvider;

public interface ApiAwareView extends AuthProvider, com.bramenia.tutor.infra.mvp.view.MvpView {
}
