/*
 * Fallback question type; answered, correct and supportAnswer all stay false.
 */
package com.vallenix.tutor.live.module.replayquiz.data

class ReplayUnknownQuestion : ReplayPageQuestion()
