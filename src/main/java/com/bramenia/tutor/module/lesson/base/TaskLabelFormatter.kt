/*
 * Builds one Spannable of task labels for a TextView. Each label is drawn over a background image
 * span, and a label moves to a new line when the running row width would reach the screen width
 * minus horizontalPadding. buildLabels tracks the width used on the current row and asks
 * measureLabel whether the next label fits. measureLabel returns the wrap decision together with
 * the new row width. Replay tasks get the emphasized background and the orange color.
 */
package com.bramenia.tutor.module.lesson.base

import android.text.Spannable
import android.widget.TextView
import com.bramenia.android.common.text.builder.SpannableBuilder
import com.bramenia.android.common.text.span.ImageTextSpan
import com.bramenia.android.common.util.ApplicationHelper
import com.bramenia.android.common.util.ResourceUtils
import com.bramenia.android.common.util.ScreenUtils
import com.bramenia.tutor.module.lesson.base.model.TaskItemDesc

object TaskLabelFormatter {
    fun buildLabels(
        textView: TextView,
        taskItemDescs: List<TaskItemDesc>,
        horizontalPadding: Int,
        spacingWidth: Int
    ): Spannable {
        val spanBuilder = SpannableBuilder.create()
        //当前label占用的宽度,用户换行计算
        var spaceWidth = 0f
        val maxWidth = (ScreenUtils.getScreenWidth() - horizontalPadding).toFloat()
        val density = ApplicationHelper.getInstance().resources.displayMetrics.density
        taskItemDescs.forEachIndexed { index, item ->
            val labelString =
                ResourceUtils.getFormattedString(R.string.tutor_multiple_sign, item.desc, item.count)
            // Each label is measured with textView's paint plus 14 dp of padding and one spacing,
            // not at the 12 dp size applied to the span.
            val measureLabel = measureLabel(textView, labelString, (14 * density).toInt(), spacingWidth, maxWidth, spaceWidth)
            spaceWidth = measureLabel.second
            //换行
            if (measureLabel.first) {
                // A label that is wider than the row on its own still wraps, even when it is the
                // first label, which puts a newline before it.
                spanBuilder.append("\n")
            }else {
                // The first label gets no leading space even when it does not wrap.
                if (index > 0) {
                    spanBuilder.appendSpace(spacingWidth)
                }
                // On the same row, the spacing is added again on top of the measured width, which
                // already includes one spacing.
                spaceWidth += spacingWidth
            }
            val contentPadding = 18 * ApplicationHelper.getInstance().resources.displayMetrics.density
            val color = if (item.taskType == TaskItemDesc.TaskType.REPLAY) {
                ResourceUtils.getColor2(R.color.tutor_color_std_Orange_01)
            } else {
                ResourceUtils.getColor2(R.color.tutor_color_F6A22A)
            }
            val resId = if (item.taskType == TaskItemDesc.TaskType.REPLAY) {
                R.drawable.tutor_shape_task_label_emphasized
            } else {
                R.drawable.tutor_shape_task_label
            }
            spanBuilder.append(labelString)
                .setAbsoluteSize(12, true)
                .setSpan(
                    ImageTextSpan(
                        textView.context,
                        resId,
                        color,
                        7,
                        true,
                        contentPadding,
                        false,
                        0f,
                        -1f,
                        false
                    )
                )
        }
        return spanBuilder.text
    }

    /**
     * 计算标签width
     * @return <Boolean, Float> first:是否换行 second:当前行已占用宽度
     */
    private fun measureLabel(
        view: TextView,
        text: String,
        horizontalPadding: Int,
        spacingWidth: Int,
        maxWidth: Float,
        spaceWidth: Float
    ): Pair<Boolean, Float> {
        val labelWdith = (view.paint.measureText(
            text
        ) + horizontalPadding + spacingWidth)
        val after = spaceWidth + labelWdith
        // Example: with maxWidth 1000, spaceWidth 700 and a label of 250 + 42 + 10 = 302, the
        // total is 1002, which is not below 1000. The label therefore wraps, and the new row
        // starts at 302.
        return if (maxWidth > after) {
            Pair(false, after)
        }else {
            Pair(true, labelWdith)
        }
    }
}
