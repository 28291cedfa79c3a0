/*
 * A TypeToken subclass that keeps the List<String> type for Gson despite erasure.
 */
package com.bramenia.tutor.module.feedback

import com.google.gson.reflect.TypeToken

class ImageIdsTypeToken internal constructor() : TypeToken<List<String>>()
