/*
 * Zero-argument Kotlin callback that forwards to the fragment's onCallbackInvoked and returns
 * Unit, the value Function0 expects for a result-less call.
 */
package com.bramenia.tutor.module.episodecomment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

class CommentEpisodeFragment$2 implements Function0 {
    final CommentEpisodeFragment this$0;

    CommentEpisodeFragment$2(CommentEpisodeFragment this$0) {
        this.this$0 = this$0;
    }

    @Override // kotlin.jvm.functions.Function0
    public Object invoke() {
        return call();
    }

    public Unit call() {
        this.this$0.onCallbackInvoked();
        return Unit.INSTANCE;
    }
}
