/*
 * Receives the outcome of grade selection: the chosen grade, or a message with an optional network
 * exception.
 */
package com.bramenia.tutor.infra.gradeselect;

import com.bramenia.tutor.infra.api.base.NetApiException;
import com.bramenia.tutor.infra.model.user.Grade;

/**
 * 年级选择回调
 */

public interface GradeSelectCallback {
    void onGradeSelected(Grade grade);

    void onGradeError(String error, NetApiException exception);
}
