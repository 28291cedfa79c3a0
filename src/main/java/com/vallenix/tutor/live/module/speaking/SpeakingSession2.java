/*
 * Keeps the state of one speaking attempt, its card id and prompt text, together with the log
 * helper that SpeakingSocketListener uses for every entry it posts.
 */
package com.vallenix.tutor.live.module.speaking;

import com.bramenia.android.common.util.ObjectFactory;

public class SpeakingSession2 {
    private long cardId;
    private String speakingText;
    private SpeakingLogHelper logHelper;

    public SpeakingSession2(SpeakingLogHelper logHelper) {
        this.logHelper = logHelper;
    }

    public void setCardId(long cardId) {
        this.cardId = cardId;
    }

    public long getCardId() {
        return cardId;
    }

    public void setSpeakingText(String speakingText) {
        this.speakingText = speakingText;
    }

    public String getSpeakingText() {
        return speakingText;
    }

    /**
     * When no helper was given, each call returns a new instance from ObjectFactory and does not
     * store it.
     */
    public SpeakingLogHelper getLogHelper() {
        if (logHelper == null) {
            return ObjectFactory.create(SpeakingLogHelper.class);
        } else {
            return logHelper;
        }
    }
}
