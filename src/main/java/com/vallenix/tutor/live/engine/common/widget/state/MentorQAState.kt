/*
 * Widget state tagged with values 4 and 22 that holds the online QA users and a reassignable
 * stroke user.
 */
package com.vallenix.tutor.live.engine.common.widget.state

import com.vallenix.tutor.live.engine.common.userdata.widget.WidgetDataTag
import com.vallenix.tutor.live.engine.common.userdata.widget.WidgetStateData

@WidgetDataTag(values = [(4), (22)])
data class MentorQAState(
    val onlineUsers: List<QAUser>,
    var strokeUser: StrokeUser) : WidgetStateData() {
    companion object
}
