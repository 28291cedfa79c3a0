/*
 * Maps a biz key string to a payload type by regular expression and decodes the UTF-8 JSON payload
 * into that type with Gson. parse picks the type with matchKey and then calls parseFrom to decode.
 * A null payload, or a key that matches no pattern, yields null.
 */
package com.vallenix.tutor.live.module.biz

import com.vallenix.tutor.live.engine.common.userdata.Biz
import com.vallenix.tutor.live.module.large.teamrank.TeamRankBizData
import com.vallenix.tutor.live.module.speaking.SpeakingRankBizData
import com.bramenia.android.common.helper.GsonHelper
import com.bramenia.android.common.util.CollectionUtils
import java.util.regex.Pattern

enum class BizDataType(
  val type: Int,
  private val keyRegex: String,
  val clazz: Class<out BizData>,
) {
  //不识别的 Biz
  UNKNOWN(
    BizType.UNKNOWN.value,
    "",
    BizData::class.java
  ),

  //出单题
  CREATE_SINGLE_QUESTION_QUIZ(
    BizType.SINGLE_QUESTION_BIZ.value,
    "^1-(\\d+)-(\\d+)$",
    SingleQuestionQuizWithQuestionBizData::class.java
  ),

  APP_BOX(
    BizType.APP_BOX.value,
    "^1001-(\\d+)-(\\d+)-(\\d+)$",
    BizData::class.java
  ),

  SPEAKING_CARD_RANK(
    BizType.SPEAKING_CARD.value,
    "^2001-(\\d+)-(\\d+)$",
    SpeakingRankBizData::class.java
  ),

  SPEAKING_RANK(
    BizType.WIDGET.value,
    "^3001-(\\d+)-1-1-(\\d+)$",
    SpeakingRankBizData::class.java
  ),

  TEAM_SCORE_RANK(
    BizType.WIDGET.value,
    "^3001-(\\d+)-1-6-1-(\\d+)-(\\d+)$",
    TeamRankBizData::class.java
  );

  /**
   * 解析 [Biz]
   * @return 解析后的 BizData 数据
   */
  fun <T : BizData> parseFrom(biz: Biz?): T? { return when {
    biz?.data == null -> null
    matchBizKey(biz.key) -> GsonHelper.fromJson(String(biz.data, Charsets.UTF_8), clazz) as T
    else -> null
  }}

  private fun matchBizKey(bizKey: String?): Boolean {
    // UNKNOWN never matches, so its parseFrom always returns null. The key is trimmed before
    // matching.
    return this !== UNKNOWN && bizKey != null && Pattern.matches(keyRegex, bizKey.trim())
  }

  companion object {
    @JvmStatic
    fun composeKey(vararg params: String): String {
      // For example, ("1", "2", "3") gives "1-2-3", and no params give an empty string.
      return if (CollectionUtils.isEmpty(params)) "" else CollectionUtils.join(params, "-")
    }

    @JvmStatic
    fun matchKey(key: String): BizDataType {
      // Declaration order decides the result. For example, "3001-5-1-1-7" matches only
      // SPEAKING_RANK, "3001-5-1-6-1-2-3" matches only TEAM_SCORE_RANK, and anything else falls to
      // UNKNOWN.
      return values().firstOrNull {
        it.matchBizKey(key)
      }?: UNKNOWN
    }

    @JvmStatic
    fun <T : BizData> parse(biz: Biz?): T? { return when {
      biz?.data == null -> null
      else -> matchKey(biz.key).parseFrom<T>(biz)
    }}
  }
}
