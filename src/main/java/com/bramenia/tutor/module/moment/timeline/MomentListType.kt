/*
 * Holds the List<Moment> type past erasure so Gson can parse timeline lists.
 */
package com.bramenia.tutor.module.moment.timeline

import com.google.gson.reflect.TypeToken
import com.bramenia.tutor.module.moment.model.Moment

class MomentListType internal constructor() : TypeToken<List<Moment>>()
