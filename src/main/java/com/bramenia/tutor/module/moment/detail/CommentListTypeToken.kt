/*
 * Holds the generic type List<MomentComment> so Gson can parse comment arrays.
 */
package com.bramenia.tutor.module.moment.detail

import com.google.gson.reflect.TypeToken
import com.bramenia.tutor.module.moment.model.MomentComment

class CommentListTypeToken internal constructor() : TypeToken<List<MomentComment>>()
