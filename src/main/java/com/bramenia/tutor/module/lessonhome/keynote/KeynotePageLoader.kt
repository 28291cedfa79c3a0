/*
 * Contract for loading an episode's keynote pages, where entries may be null.
 */
package com.bramenia.tutor.module.lessonhome.keynote

import com.bramenia.tutor.module.lessonhome.model.KeynotePage

interface KeynotePageLoader {
    suspend fun loadPages(episodeId: Int): List<KeynotePage?>
}
