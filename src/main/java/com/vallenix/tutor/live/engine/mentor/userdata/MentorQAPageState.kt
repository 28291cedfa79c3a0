/*
 * Converts between the Lesson2 protobuf message and this mutable page state, and exposes the
 * result through the unified page-state getters. parse reads a Lesson2 from a stream and passes it
 * to fromProto. fromProto copies each present field into this object, appends the repeated entries
 * to the lists, and returns a PageState built from this object. serialize writes the output of
 * toProto and reports its size. Host and participants map to stroke info, stats to the
 * single-question quiz state, context to lasso state, settings to degrade info, and notices to
 * widget states. Live quiz, app box and speaking state are never assigned here, so they stay null.
 */
package com.vallenix.tutor.live.engine.mentor.userdata

import com.vallenix.tutor.engine.agent.userdata.IUserData
import com.vallenix.tutor.live.common.data.BaseData
import com.vallenix.tutor.live.engine.common.userdata.AppBoxState
import com.vallenix.tutor.live.engine.common.userdata.LassoState
import com.vallenix.tutor.live.engine.common.userdata.PageStateDegradeInfo
import com.vallenix.tutor.live.engine.common.userdata.SpeakingState
import com.vallenix.tutor.live.engine.common.userdata.StrokeInfo
import com.vallenix.tutor.live.engine.common.userdata.singlequestionquiz.SingleQuestionQuizState
import com.vallenix.tutor.live.engine.common.userdata.unified.PageState
import com.vallenix.tutor.live.engine.common.userdata.unified.UnifiedPageState
import com.vallenix.tutor.live.engine.common.userdata.widget.WidgetState
import com.vallenix.tutor.live.engine.common.userdata.widget.WidgetStateData
import com.vallenix.tutor.live.engine.common.proto.CommonProto
import com.vallenix.tutor.live.engine.lecture.userdata.livequiz.LiveQuizState
import com.vallenix.tutor.live.engine.mentor.proto.MentorProto
import com.vallenix.tutor.live.engine.mentor.proto.MentorProto.Lesson2
import com.google.protobuf.InvalidProtocolBufferException

import java.io.InputStream
import java.io.OutputStream

class MentorQAPageState : IUserData, UnifiedPageState {
    @get:JvmName("pageIdValue")
    var pageId: Int = 0
        private set
    @get:JvmName("strokeInfoValue")
    var strokeInfo: StrokeInfo? = null
        private set
    @get:JvmName("extraStrokeInfoValue")
    val extraStrokeInfo: MutableList<StrokeInfo> = mutableListOf()
    @get:JvmName("singleQuestionQuizStateValue")
    var singleQuestionQuizState: SingleQuestionQuizState? = null
        private set
    @get:JvmName("liveQuizStateValue")
    val liveQuizState: LiveQuizState? = null
    @get:JvmName("lassoStateValue")
    var lassoState: LassoState? = null
        private set
    @get:JvmName("degradeInfoValue")
    var degradeInfo: PageStateDegradeInfo? = null
        private set
    @get:JvmName("widgetStateListValue")
    val widgetStateList: MutableList<WidgetState<*>> = mutableListOf()
    @get:JvmName("appBoxStateValue")
    val appBoxState: AppBoxState? = null
    @get:JvmName("speakingStateValue")
    val speakingState: SpeakingState? = null
    override fun getType(): Int = 80004

    /**
     * A stream that doesn't hold a valid Lesson2 yields null. The same happens if the context
     * bytes fail the LassoStateProto re-parse inside fromProto, since that throws the same
     * exception type.
     */
    override fun parse(input: InputStream?): IUserData? {
        // malformed data is ignored and yields null
        return try {
            // Only InvalidProtocolBufferException is caught, so other exceptions propagate.
            fromProto(MentorProto.Lesson2.parseFrom(input))
        } catch (ignore: InvalidProtocolBufferException) {
            null
        }
    }

    /**
     * Absent singular fields leave the current value untouched instead of resetting it. On a fresh
     * instance, a message without lessonId leaves pageId at 0.
     */
    fun fromProto(proto: Lesson2): PageState {
        if (proto.hasLessonId()) {
            pageId = proto.lessonId
        }
        if (proto.hasHost())
            strokeInfo = StrokeInfo().fromProto(proto.host)
        if (proto.hasStats())
            singleQuestionQuizState = SingleQuestionQuizState().fromProto(proto.stats)
        if (proto.hasContext())
            // Context is converted to LassoStateProto by serializing it and parsing the bytes as
            // that type. This works only while the two messages stay wire-compatible.
            lassoState = LassoState().fromProto(CommonProto.LassoStateProto.parseFrom(proto.context.toByteString()))
        proto.participantsList.forEach { extraStrokeInfo.add(StrokeInfo().fromProto(it)) }
        if (proto.hasSettings())
            degradeInfo = PageStateDegradeInfo().fromProto(proto.settings)


        proto.noticesList.forEach { widgetStateList.add(WidgetState<WidgetStateData>().fromProto(it)) }

        return toUnifiedPageState()
    }

    private fun toUnifiedPageState(): PageState {
        return PageState(this)
    }

    /**
     * Builds the message once, so the written bytes and the returned byte count come from the same
     * message.
     */
    override fun serialize(out: OutputStream): Int {
        val proto = toProto()
        proto.writeTo(out)
        return proto.serializedSize
    }

    override fun toProto(): Lesson2 {
        val dst = Lesson2.newBuilder()
        // Always set, even when pageId is 0. A message that arrived without lessonId is therefore
        // written back with lessonId 0.
        dst.setLessonId(pageId)
        strokeInfo?.let { dst.setHost(it.toBuilder().buildChecked()) }
        extraStrokeInfo.forEach { dst.addParticipants(it.toBuilder()) }
        singleQuestionQuizState?.let { dst.setStats(it.toProto()) }
        // This is the reverse of the context conversion in fromProto: the lasso proto's bytes are
        // re-parsed as Context2.
        lassoState?.let { dst.setContext(CommonProto.Context2.parseFrom(it.toBuilder().buildChecked().toByteString())) }
        degradeInfo?.let { dst.setSettings((it.toBuilder().buildChecked())) }
        widgetStateList.forEach { dst.addNotices(it.toBuilder()) }

        return dst.buildChecked()
    }

    // The unified interface reads these through its getter functions.
    override fun getPageId(): Int = pageId
    override fun getStrokeInfo(): StrokeInfo? = strokeInfo
    override fun getExtraStrokeInfo(): List<StrokeInfo> = extraStrokeInfo
    override fun getSingleQuestionQuizState(): SingleQuestionQuizState? = singleQuestionQuizState
    override fun getLiveQuizState(): LiveQuizState? = liveQuizState
    override fun getLassoState(): LassoState? = lassoState
    override fun getDegradeInfo(): PageStateDegradeInfo? = degradeInfo
    override fun getWidgetStateList(): List<WidgetState<*>> = widgetStateList
    override fun getAppBoxState(): AppBoxState? = appBoxState
    override fun getSpeakingState(): SpeakingState? = speakingState
}
