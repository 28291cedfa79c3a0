/*
 * Gson TypeToken that captures List<KeynotePage>, so the element type survives at runtime.
 */
package com.bramenia.tutor.module.lessonepisode

import com.google.gson.reflect.TypeToken
import com.bramenia.tutor.module.lessonepisode.model.KeynotePage

internal class KeynotePageListType(private val converter: KeynotePageConverter) : TypeToken<List<KeynotePage>>()
