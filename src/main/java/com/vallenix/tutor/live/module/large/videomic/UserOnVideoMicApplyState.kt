/*
 * Immutable snapshot of the video mic apply area: which layout, views and button are visible,
 * whether the button is selected, and its label and rank text.
 */
package com.vallenix.tutor.live.module.large.videomic

data class UserOnVideoMicApplyState(val isShowApplyLayout: Boolean,
                                    val isShowSpeakingView: Boolean,
                                    val isShowRankView: Boolean,
                                    val isShowApplyBtn: Boolean,
                                    val applyBtnSelected: Boolean,
                                    val applyBtnStr: String,
                                    val rankStr: String)
