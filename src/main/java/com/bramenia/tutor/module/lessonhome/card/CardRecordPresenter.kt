/*
 * Presenter contract for card records that attaches to a CardRecordView.
 */
package com.bramenia.tutor.module.lessonhome.card

import com.bramenia.tutor.infra.mvp.presenter.AttachablePresenter

interface CardRecordPresenter : AttachablePresenter<CardRecordView>
