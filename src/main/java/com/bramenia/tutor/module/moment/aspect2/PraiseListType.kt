/*
 * Keeps List<Moment> at runtime so Gson can parse moment lists.
 */
package com.bramenia.tutor.module.moment.aspect2

import com.google.gson.reflect.TypeToken
import com.bramenia.tutor.module.moment.model.Moment

class PraiseListType internal constructor() : TypeToken<List<Moment>>()
