/*
 * Base type for news items, with a Gson deserializer that picks the concrete subclass from the
 * "newsType" field. The deserializer reads that field and maps it through
 * MomentNewsType.fromValue. It then parses the same JSON again as CommentNews, ReplyCommentNews,
 * PraiseNews or FansNews.
 */
package com.bramenia.tutor.module.moment.model

import com.vallenix.tutor.common.model.BaseData
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.bramenia.android.common.helper.GsonHelper
import java.lang.reflect.Type

/**
 * 消息的基类
 */
open class MomentBaseNews(
        val newsType: MomentNewsType = MomentNewsType.DEFAULT,
        val timestamp: Long = 0
) : BaseData() {
    companion object {

        class Deserializer : JsonDeserializer<MomentBaseNews> {

            override fun deserialize(json: JsonElement,
                                     typeOf: Type?,
                                     context: JsonDeserializationContext?): MomentBaseNews? {

                // When the field is absent, orEmpty passes an empty string to fromValue.
                json.asJsonObject["newsType"]?.asString.orEmpty().let {
                    // Any type outside these four cases makes deserialize return null.
                    return when (MomentNewsType.fromValue(it)) {
                    MomentNewsType.COMMENT -> GsonHelper.fromJson5(json, CommentNews::class.java)
                    MomentNewsType.REPLY_COMMENT -> GsonHelper.fromJson5(json, ReplyCommentNews::class.java)
                    MomentNewsType.PRAISE -> GsonHelper.fromJson5(json, PraiseNews::class.java)
                    MomentNewsType.FANS -> GsonHelper.fromJson5(json, FansNews::class.java)
                    else -> null
                }
            }

        }
    }
}
}
