/*
 * Handles a failed initial calendar load: it hides the title bar's right action, dismisses the
 * status dialog and switches the fragment to its load-error state, then returns true.
 */
package com.bramenia.tutor.module.mycourse.calendar;

import com.bramenia.tutor.infra.api.base.NetApiException;
import com.bramenia.tutor.infra.api.callback.ErrorListener;

class EpisodeCalendarErrorListener implements ErrorListener {
    final MyCourseCalendarFragment fragment;

    EpisodeCalendarErrorListener(MyCourseCalendarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onError(NetApiException netApiException) {
        this.fragment.titleNavigation1.hideRight();
        this.fragment.dismissStatusDialog();
        this.fragment.showLoadError();
        return true;
    }
}
