/*
 * Declares the mentor Q&A stroke contract: the view adds failure and granted-writer indicators to
 * the base stroke view, while the presenter takes local pen input as a header, single points or a
 * finished stroke, and exposes the local user id.
 */
package com.vallenix.tutor.live.module.stroke.mentorQA

import com.vallenix.tutor.live.data.stroke.WidthPoint
import com.vallenix.tutor.live.engine.common.userdata.RealTimeStrokeHeader
import com.vallenix.tutor.live.engine.common.userdata.Stroke
import com.vallenix.tutor.live.module.stroke.StrokeContract
import com.vallenix.tutor.live.module.stroke.StrokeModule

interface MentorQAStrokeContract {
    interface View2: StrokeContract.StrokeView {
        fun showStrokeFailed(strokeId: Long)

        fun showGrantedStroke(studentName: String, isMe: Boolean)

        fun hideGrantedStroke()
    }

    interface Presenter: StrokeModule {
        fun onRealTimeStrokeHeader(realTimeStrokeHeader: RealTimeStrokeHeader)

        fun onRealTimePenStroke(widthPoint: WidthPoint)

        fun sendStroke(stroke: Stroke)

        val userId: Int
    }
}
