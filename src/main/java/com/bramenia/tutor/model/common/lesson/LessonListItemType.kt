/*
 * The kinds of lesson list item, each carrying its string type identifier.
 */
package com.bramenia.tutor.model.common.lesson

enum class LessonListItemType(val type: String) {
    BUNDLE_SYSTEMATIC("bundleSystematic"), BUNDLE_GROUP("bundleGroup")
}
