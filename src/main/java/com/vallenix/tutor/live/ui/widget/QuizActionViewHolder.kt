/*
 * Declares the views of a quiz action bar that concrete holders must supply, such as the paging
 * and option views. It also resolves the container those views live in. The container may be a
 * ViewStub, which is inflated when it is resolved. initOperator is passed straight to the
 * ContainerHolder base.
 */
package com.vallenix.tutor.live.ui.widget

import android.view.View
import android.view.ViewStub
import android.widget.ImageView
import android.widget.TextView
import com.vallenix.tutor.live.common.container.ContainerHolder
import com.vallenix.tutor.live.ui.FlowLayout
import com.vallenix.tutor.live.ui.HorizontalTipRetryView
import com.vallenix.tutor.live.ui.widget.interactive.InteractiveImageView

internal abstract class QuizActionViewHolder(private val viewContainer: View, initOperator: (QuizActionViewHolder) -> Unit) : ContainerHolder<QuizActionViewHolder>(initOperator) {

    abstract val collapseBtn: View

    abstract val quizBarMask: View

    abstract val quizBarContent: View

    abstract val quizAnswerStatusView: ImageView

    abstract val quizIndexView: TextView

    abstract val pageUp: ImageView

    abstract val pageDownOrSubmit: InteractiveImageView

    abstract val optionContainer: FlowLayout

    abstract val tipRetryView: HorizontalTipRetryView

    /**
     * ViewStub.inflate swaps the stub for its layout in the parent and returns the new root, which
     * becomes the container. A stub can be inflated only once.
     */
    override fun initContainerView() : View{
        var containerView = viewContainer
        if (containerView is ViewStub) {
            containerView = containerView.inflate()
        }
        return containerView
    }
}
