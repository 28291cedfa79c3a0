/*
 * Gson type token that keeps the List<Comment> element type, which erasure would otherwise lose
 * when deserializing a JSON array.
 */
package com.bramenia.tutor.module.teacher

import com.google.gson.reflect.TypeToken
import com.bramenia.tutor.model.comment.Comment

class CommentListTypeToken internal constructor() : TypeToken<List<Comment>>()
