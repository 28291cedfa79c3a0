/*
 * Rules for remembering which PK rounds have already been shown.
 */
package com.vallenix.tutor.live.module.teampk.model

interface DisplayedRoundStore {

    /**
     * 标记回合已经被展示
     */
    fun markDisplayed(round: Int)

    /**
     * 询问是否展示过
     */
    fun isDisplayed(round: Int): Boolean
}
