/*
 * Holds one rank version number as data, defaulting to zero.
 */
package com.vallenix.tutor.live.engine.lecture.userdata.singlequestionquiz

import com.vallenix.tutor.live.common.data.BaseData

class QuizRankUpdatedMeta(val latestCorrectCountRankVersion: Int = 0) : BaseData()
