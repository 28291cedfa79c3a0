/*
 * Defines the MVP contract for the speech input panel. The presenter receives the user's actions
 * and the close events, and drives the view through panel visibility, language, state, character
 * count and recognized-text updates. The two enums are the values that pass between them: one for
 * the panel's visual state and one for why it closed.
 */
package com.vallenix.tutor.live.module.speechinput

import com.vallenix.tutor.live.common.mvp.MvpView
import com.bramenia.tutor.module.speechrecognition.config.Language

interface SpeechInputContract {
    /**
     * 语音输入面板显示状态
     */
    enum class SpeechInputPanelState {
        /**
         * 就绪, 未开始
         */
        READY,
        /**
         * 正在说
         */
        ONGOING,

        /**
         * 提示说话太小声了
         */
        LOUDER,
        /**
         * 出错了
         */
        ERROR
    }

    /**
     * Given to closeSpeechInput so the presenter can tell user-driven closes from automatic ones,
     * such as moving to the background, losing the mic, a chat ban or an engine error.
     */
    enum class SpeechInputCloseCause {
        /**
         * 点击关闭按钮
         */
        MANUAL_CLICK_CLOSE,
        /**
         * 点击其他任意会聊天区域
         */
        MANUAL_CLICK_OTHER_AREA,
        /**
         * 手动点击发送
         */
        MANUAL_SEND_INPUT,
        /**
         * 无语音输入自动隐藏
         */
        NO_SPEECH_INPUT_AUTO_HIDE,
        /**
         * 页面切换到后台自动隐藏
         */
        ON_STOP,
        /**
         * 麦克风被让出
         */
        YIELD_MIC,
        /**
         * 禁言
         */
        CHAT_NOT_ALLOWED,
        /**
         * 引擎错误
         */
        ENGINE_ERROR,
        /**
         * 游离态讲解显示中
         */
        GROUP_WANDERING_MESSAGE_SHOWING
    }


    /**
     * Bound to View2. Because clearInput declares its default on the interface, implementations
     * inherit startNewSpeechRecognition = true and cannot redeclare a default.
     */
    interface Presenter : com.vallenix.tutor.live.common.mvp.Presenter<View2> {
        /**
         * 尝试触发语音输入
         */
        fun tryOpenSpeechInput()

        /**
         * 切换语言
         */
        fun switchLanguage(language: Language)

        /**
         * 清除当前识别出的输入内容
         */
        fun clearInput(startNewSpeechRecognition: Boolean = true)

        /**
         * 重试参与语音输入
         */
        fun retry()

        /**
         * 关闭语音输入
         */
        fun closeSpeechInput(cause: SpeechInputCloseCause)

        /**
         * 发送输入的内容
         */
        fun sendInput()

        fun frogLogClick(url: String)
    }

    /**
     * The rendering surface the presenter calls into. showLouder and showError sit alongside
     * setPanelState, which also has LOUDER and ERROR states.
     */
    interface View2 : MvpView {
        fun showPanel()

        fun hidePanel()

        fun setLanguage(language: Language)

        /**
         * Takes one of the four SpeechInputPanelState values: READY, ONGOING, LOUDER or ERROR.
         */
        fun setPanelState(panelState: SpeechInputPanelState)

        fun setCharCount(volume: Int)

        fun setClearVisible(visible: Boolean)

        fun showLouder()

        fun showError()

        /**
         * Shows the recognized text with its character count and the maximum count.
         */
        fun showResult(text: String, charCount: Int, maxCharCount: Int)
    }
}
