/*
 * Adds no members of its own, so implementers take on Presenter's contract unchanged.
 */
package com.bramenia.tutor.module.lessonlist.base.home;

import com.bramenia.tutor.infra.mvp.presenter.Presenter;

public interface HomeDialogView extends Presenter {

}
