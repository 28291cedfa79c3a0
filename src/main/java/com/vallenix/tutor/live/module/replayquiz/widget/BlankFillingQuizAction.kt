/*
 * Defines the actions the blank-filling input screen can hand back to the quiz.
 */
package com.vallenix.tutor.live.module.replayquiz.widget

enum class BlankFillingQuizAction {
    UNKNOWN,
    REPLAY_PAGE_UP,
    REPLAY_PAGE_DOWN,
    SUBMIT
}
