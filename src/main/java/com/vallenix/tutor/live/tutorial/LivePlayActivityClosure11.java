/*
 * Dialog callback that dismisses the dialog it receives, then passes the captured activity and
 * answer data to LivePlayActivity.access$3400, returning Unit.
 */
package com.vallenix.tutor.live.tutorial;

import android.content.DialogInterface;

import com.vallenix.tutor.live.engine.tutorial.userdata.SendAnswerUserData;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

final class LivePlayActivityClosure11 implements Function1 {
    final LivePlayActivity activity;
    final SendAnswerUserData answerData;

    LivePlayActivityClosure11(LivePlayActivity activity, SendAnswerUserData data) {
        this.activity = activity;
        this.answerData = data;
    }

    @Override
    public final Object invoke(Object dialog) {
        ((DialogInterface) dialog).dismiss();
        LivePlayActivity.access$3400(this.activity, this.answerData);
        return Unit.INSTANCE;
    }
}
