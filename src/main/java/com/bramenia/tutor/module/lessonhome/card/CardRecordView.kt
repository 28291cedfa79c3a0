/*
 * View contract that adds auth and list-page behavior and receives the loaded card records through
 * showCardRecords.
 */
package com.bramenia.tutor.module.lessonhome.card

import com.bramenia.tutor.infra.api.base.AuthProvider
import com.bramenia.tutor.infra.mvp.view.ListPageView
import com.bramenia.tutor.module.lessonhome.CardRecord

interface CardRecordView : AuthProvider, ListPageView {
    fun showCardRecords(cardRecords: List<CardRecord>)
}
