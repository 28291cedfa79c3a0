/*
 * Deferred task that holds a comment and a success flag captured at construction; running it
 * passes -1 for success or 0 for failure, with the comment, to the fragment's access$6100.
 */
package com.bramenia.tutor.module.episodecomment;

import com.bramenia.tutor.model.comment.Comment;

class CommentEpisodeFragment$3 implements Runnable {
    final Comment val$comment;
    final boolean val$isSuccess;
    final CommentEpisodeFragment this$0;

    CommentEpisodeFragment$3(CommentEpisodeFragment this$0, boolean z, Comment comment) {
        this.this$0 = this$0;
        this.val$isSuccess = z;
        this.val$comment = comment;
    }

    @Override // java.lang.Runnable
    public void run() {
        CommentEpisodeFragment.access$6100(this.this$0, this.val$isSuccess ? -1 : 0, this.val$comment);
    }
}
