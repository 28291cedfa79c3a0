/*
 * Holds the generic type List<Comment> at runtime so that Gson can deserialize a JSON list of
 * comments.
 */
package com.bramenia.tutor.module.lessonoverview.overview

import com.google.gson.reflect.TypeToken
import com.bramenia.tutor.model.comment.Comment

class CommentListTypeToken: TypeToken<List<Comment>>()
