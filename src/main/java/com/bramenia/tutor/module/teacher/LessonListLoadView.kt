/*
 * List view contract over LessonListItem entries, with no members of its own.
 */
package com.bramenia.tutor.module.teacher

import com.vallenix.tutor.base.mvp.list.ListContract
import com.bramenia.tutor.model.common.lesson.LessonListItem

interface LessonListLoadView : ListContract.ListViewContract<LessonListItem>
