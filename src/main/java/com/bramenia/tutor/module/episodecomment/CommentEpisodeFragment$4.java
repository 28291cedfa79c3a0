/*
 * One-argument Kotlin callback that ignores the clicked view and calls the fragment's
 * onViewClicked, returning Unit.
 */
package com.bramenia.tutor.module.episodecomment;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

class CommentEpisodeFragment$4 implements Function1 {
    final CommentEpisodeFragment this$0;

    CommentEpisodeFragment$4(CommentEpisodeFragment this$0) {
        this.this$0 = this$0;
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object p1) {
        // An argument that is not a View fails here with ClassCastException.
        return call((View) p1);
    }

    public Unit call(View view) {
        this.this$0.onViewClicked();
        return Unit.INSTANCE;
    }
}
