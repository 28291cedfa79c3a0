/*
 * After a comment list loads, fetches the comment rating for the presenter's lessonId. It then
 * invokes the given two-argument function with that rating and the first comment of the list.
 */
package com.bramenia.tutor.module.lessonoverview.overview;

import com.bramenia.tutor.infra.api.retrofit.ApiCallback;
import com.bramenia.tutor.infra.network.retrofit.ListEnvelope;
import com.bramenia.tutor.model.comment.Comment;
import com.bramenia.tutor.model.comment.CommentStat;
import com.bramenia.tutor.module.lessonoverview.api.CommentApi;

import kotlin.jvm.functions.Function2;

class EhClosure13 extends ApiCallback<ListEnvelope<Comment>> {
    final LessonOverviewPresenter presenter;
    final CommentApi commentApi;
    final Function2 function;

    EhClosure13(LessonOverviewPresenter lessonOverviewPresenter, CommentApi commentApi, Function2 function2) {
        this.presenter = lessonOverviewPresenter;
        this.commentApi = commentApi;
        this.function = function2;
    }

    @Override
    public void onSuccess(final ListEnvelope<Comment> envelope) {
        // An empty list ends here, so no rating request is made and the function is never invoked.
        if (!envelope.getList().isEmpty()) {
            this.commentApi.loadCommentRate(this.presenter.lessonId, new ApiCallback<CommentStat>() {
                @Override
                public void onSuccess(CommentStat commentStat) {
                    // The envelope parameter is final so this nested callback can still read its
                    // first element once the rating arrives.
                    EhClosure13.this.function.invoke(commentStat, envelope.getList().get(0));
                }
            });
        }
    }
}
