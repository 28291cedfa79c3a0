/*
 * Lists four accessory kinds: material, test, tag record and rank list.
 */
package com.bramenia.tutor.module.lessonhome.helper

enum class Accessory {
    MATERIAL, TEST, TAG_RECORD, RANK_LIST

}
