package com.vallenix.tutor.live.module.biz

/**
 * Biz 类型，表示 Biz 业务场景。
 */
enum class BizType(val value: Int) {

  /**
   * These values are the leading number in the key patterns of BizDataType, e.g. 3001.
   */
  UNKNOWN(0),

  SINGLE_QUESTION_BIZ(1),

  APP_BOX(1001),

  SPEAKING_CARD(2001),

  WIDGET(3001),

}
