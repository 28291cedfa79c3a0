/*
 * Handles a loaded CommentStat by prepending two built-in tag stats, saving the result in the
 * TeacherViewAspect, switching the tag and support views, and then handing it to onLoaded. Load
 * errors show the aspect's load error view.
 */
package com.bramenia.tutor.module.teacher

import com.bramenia.tutor.infra.api.base.NetApiException
import com.bramenia.tutor.infra.api.callback.ClassResultCallback
import com.bramenia.tutor.model.comment.CommentStat
import com.bramenia.tutor.model.comment.CommentTagStat

class CommentStatLoadCallback internal constructor(private val aspect: TeacherViewAspect, private val onLoaded: Function1<CommentStat, Unit>) : ClassResultCallback<CommentStat>() {

    override fun onResult(commentStat: CommentStat) {
        super.onResult(commentStat)
        // Runs only for a non-empty tag list. The result is the label stat, then the node
        // certificate stat, then the server's tags, so three tags become five. A null or empty
        // list is left unchanged.
        commentStat.commentTagStats?.takeIf { it.isNotEmpty() }?.let {
            val commentTagStats = arrayListOf(CommentTagStat.getLabelCommentTagStat(), CommentTagStat.getNodeCertificateCommentTagStat())
            commentStat.commentTagStats?.let { stats -> commentTagStats.addAll(stats) }
            commentStat.commentTagStats = commentTagStats
        }
        aspect.saveCommentStat(commentStat)
        // Tag stats are shown only when isSupportTag is false, and support is enabled only when it
        // is true.
        aspect.setTagStatVisible(!commentStat.isSupportTag)
        aspect.setSupportEnabled(commentStat.isSupportTag)
        onLoaded.invoke(commentStat)
    }

    /**
     * Shows the load error view and always returns true.
     */
    override fun shouldIgnoreError(error: NetApiException): Boolean {
        aspect.loadView.showLoadError()
        return true
    }

    override fun getResultClass(): Class<CommentStat> {
        return CommentStat::class.java
    }
}
