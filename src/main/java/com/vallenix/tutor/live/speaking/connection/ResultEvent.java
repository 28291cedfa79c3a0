/*
 * A SpeakingEvent of type 5 wrapping one DownstreamMessage, created through ofResult since the
 * constructor is private.
 */
package com.vallenix.tutor.live.speaking.connection;

import com.vallenix.tutor.live.speaking.DownstreamMessage;

public class ResultEvent extends SpeakingEvent {

    private DownstreamMessage result;

    private ResultEvent(DownstreamMessage result) {
        super(5);
        this.result = result;
    }

    public static ResultEvent ofResult(DownstreamMessage result) {
        return new ResultEvent(result);
    }

    public DownstreamMessage getResult() {
        return result;
    }
}
