package com.vallenix.tutor.live.module.encourage

import com.vallenix.tutor.live.common.mvp.MvpView
import com.vallenix.tutor.live.engine.radio.message.Encouragement

interface EncourageContract {

    interface EncourageView : MvpView {
        /**
         * emojiPosition is arg1 of message 25: the room's video area width in pixels, not an emoji index.
         */
        fun showReplyEmoji(emojiPosition: Int)
        fun showEncourage(encouragement: Encouragement)
        override fun release()
    }

    interface Presenter : com.vallenix.tutor.live.common.mvp.Presenter<EncourageContract.EncourageView> {
        /**
         * replyEmojiIndex is logged as replyType.
         */
        fun frogReplyEncourage(encouragement: Encouragement, replyEmojiIndex: Int)
    }
}
