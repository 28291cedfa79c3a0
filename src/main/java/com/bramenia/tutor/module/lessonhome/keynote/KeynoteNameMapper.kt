/*
 * Converts a keynote name into the list view object, tagged with its list position.
 */
package com.bramenia.tutor.module.lessonhome.keynote

import com.bramenia.tutor.module.lesson.base.model.KeynoteName

fun KeynoteName.toViewObject(index: Int): KeynoteNameView.KeynoteNameViewObject {
    return KeynoteNameView.KeynoteNameViewObject(
        this.name,
        index
    )
}
