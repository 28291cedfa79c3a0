/*
 * Models an agenda card whose subclasses supply the raw fields, while the base derives the type
 * enum from typeName. The nested Gson deserializer reads the JSON "type" string, maps it to
 * AgendaType, and hands the whole element to GsonHelper.fromJson5 as EpisodeAgendaCard for
 * episode-like types or JamAgendaCard for JAM, returning null for any other type.
 */
package com.bramenia.tutor.module.lesson.base.model

import com.vallenix.tutor.common.model.BaseData
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.bramenia.android.common.helper.GsonHelper
import com.bramenia.tutor.model.common.episode.agenda.AgendaType
import com.bramenia.tutor.model.common.teacher.TeacherBasic

import java.lang.reflect.Type

/**
 * 考纲数据模型
 * 具体类型为 [EpisodeAgendaCard] 或 [JamAgendaCard]
 */
abstract class AgendaCard : BaseData() {

    /**
     * 标记描述
     */
    abstract val labelDesc: String

    /**
     * 标题
     */
    abstract val title: String

    /**
     * 考纲ID
     */
    abstract val agendaId: Int

    /**
     * 老师
     */
    abstract val teacher: TeacherBasic?

    /**
     * 考纲开始时间
     */
    abstract val startTime: Long

    /**
     * 考纲结束时间
     */
    abstract val endTime: Long

    abstract val ordinal: Int
    protected abstract val typeName: String

    /**
     * Unlike the abstract fields, this is mutable state kept in the base class, starting at 0.
     */
    var order: Int = 0

    /**
     * Recomputed from typeName on every read rather than cached.
     */
    val type: AgendaType
        get() = AgendaType.fromString(typeName)

    val isStageReview: Boolean
        get() = type == AgendaType.STAGE_REVIEW

    companion object {
        class Deserializer : JsonDeserializer<AgendaCard> {
            override fun deserialize(json: JsonElement, typeOfT: Type?, context: JsonDeserializationContext?): AgendaCard? {
                // A missing "type" key reaches fromString as an empty string instead of throwing
                // here.
                val cardType: AgendaType = AgendaType.fromString(json.asJsonObject["type"]?.asString ?: "")

                return when {
                    cardType.isEpisodeLike -> GsonHelper.fromJson5(json, EpisodeAgendaCard::class.java)
                    cardType == AgendaType.JAM -> GsonHelper.fromJson5(json, JamAgendaCard::class.java)
                    else -> null
                }
            }
        }
    }
}
