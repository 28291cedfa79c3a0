/*
 * Handles a failed calendar refresh by showing the NetApiException through ApiErrorHelper and
 * returning true; unlike the initial-load error path, it leaves the title bar and page views as
 * they are.
 */
package com.bramenia.tutor.module.mycourse.calendar;

import com.bramenia.tutor.infra.api.base.NetApiException;
import com.bramenia.tutor.infra.api.callback.ErrorListener;
import com.bramenia.tutor.infra.api.helper.ApiErrorHelper;

class ApiErrorListener implements ErrorListener {
    final MyCourseCalendarFragment fragment;

    ApiErrorListener(MyCourseCalendarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onError(NetApiException netApiException) {
        ApiErrorHelper.showApiError(netApiException);
        return true;
    }
}
