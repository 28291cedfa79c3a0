/*
 * A TypeToken subclass that gives Gson the full List<String> type at runtime.
 */
package com.bramenia.tutor.module.feedback

import com.google.gson.reflect.TypeToken

class ImageListTypeToken internal constructor() : TypeToken<List<String>>()
