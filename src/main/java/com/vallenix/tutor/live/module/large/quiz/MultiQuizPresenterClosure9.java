/*
 * Maps a page id to that page's question id, read from the base room and widened to a Long.
 */
package com.vallenix.tutor.live.module.large.quiz;

import kotlin.jvm.functions.Function1;

class MultiQuizPresenterClosure9 implements Function1<Integer, Long> {

    final MultiQuizPresenter presenter;

    MultiQuizPresenterClosure9(MultiQuizPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Long invoke(Integer pageId) {
        return (long) presenter.getBaseRoom().getQuiestionIdOfPage(pageId);
    }
}
